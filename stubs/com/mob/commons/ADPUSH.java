// Stand-in for MobTech's product marker com.mob.commons.ADPUSH (not served): names the product asking for a device id.
package com.mob.commons;

public class ADPUSH {
}

// Stand-in for MobTools' keep marker (not served): classes implementing it are kept by the obfuscator.
package com.mob.tools.proguard;

public interface ClassKeeper {
}

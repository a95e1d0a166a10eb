/*
 * Stateless static helpers: display text for counts, an MD5 hex digest, version strings from the
 * PackageManager and dp-to-pixel rounding.
 */
package app.sonic;

/**
 * Small display and device helpers used across the app.
 */
public class CountFormatter {

    /** A use or collect count as shown under a wallpaper: below 10000 as is, above in 万 with one decimal. */
    public static String formatCount(String count) {
        // Surrounding spaces are allowed; non-numeric text throws NumberFormatException, and
        // negative counts print as is.
        long n = Long.parseLong(count.trim());
        if (n < 10000) {
            return String.valueOf(n);
        }
        // "12345" gives 1.2万 and "99999" rounds to 10.0万; Locale.ROOT keeps the decimal point a
        // dot in every locale.
        return String.format(java.util.Locale.ROOT, "%.1f万", n / 10000.0);
    }

    /** The feedback sign: MD5 of the UTF-8 text as 32 lowercase hex digits. */
    public static String digest(String text) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff, and %02x pads
                // to two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /** The app's version for the feedback device info, e.g. "1.0.0(1)"; "" when the package is not found. */
    public static String getAppInfo(android.content.Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "(" + info.versionCode + ")";
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** dp to whole pixels for the context's display (also called as dp2px). */
    public static int dpToPx(android.content.Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.625 is 26.25,
        // giving 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's version name, "Unknown" when it cannot be read. */
    public static String getVersionName(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }
}

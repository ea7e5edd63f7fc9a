/*
 * Fills three placeholders in a message with one millisecond duration expressed as whole seconds,
 * minutes and hours, each truncated toward zero and each the total in that unit. For 90000 ms,
 * %flytimeS% becomes 90, %flytimeMin% 1 (from 1.5) and %flytimeH% 0.
 */
package com.gallavan.SurvivalFlightCrystal.util;

public class TimeUtil {

  private static int msToS(final int ms) {
    return (int) (ms / 1000d);
  }

  private static int msToMin(final int ms) {
    return (int) (ms / 1000d / 60);
  }

  private static int msToH(final int ms) {
    return (int) (ms / 1000d / 60 / 60);
  }

  public static String parseTime(final String str, final int ms) {
    return str.replace("%flytimeS%", msToS(ms) + "").replace("%flytimeMin%", msToMin(ms) + "")
        .replace("%flytimeH%", msToH(ms) + "");
  }
}

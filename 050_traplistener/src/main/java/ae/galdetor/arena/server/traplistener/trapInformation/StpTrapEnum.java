/*
 * Maps numeric warning-type codes 0 to 25 to a description and an alert severity for Rx and Tx
 * power, temperature, voltage and current readings. Each alarm maps to CRITICAL, each warning to
 * WARNING, and each recovery plus the unknown entry to INFORMATION. getEnumByWarnType turns a
 * received code into its constant and falls back to UNKNOWN_VALUE, so callers always get a
 * severity.
 */
package ae.galdetor.arena.server.traplistener.trapInformation;

import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;

public enum StpTrapEnum {
  /**
   * Code 0, and the fallback that getEnumByWarnType returns for any code with no entry.
   */
  UNKNOWN_VALUE(0, "Unknown Value", ArenaAlertSeverityLevel.INFORMATION),

  RX_POWER_HIGH_ALARM(1, "Rx-PowerHighAlarm", ArenaAlertSeverityLevel.CRITICAL),
  RX_POWER_LOW_ALARM(2, "Rx-PowerLowAlarm", ArenaAlertSeverityLevel.CRITICAL),
  RX_POWER_HIGH_WARNING(3, "Rx-PowerHighWarning", ArenaAlertSeverityLevel.WARNING),
  RX_POWER_LOW_WARNING(4, "Rx-PowerLowWarning", ArenaAlertSeverityLevel.WARNING),

  TX_POWER_HIGH_ALARM(5, "Tx-PowerHighAlarm", ArenaAlertSeverityLevel.CRITICAL),
  TX_POWER_LOW_ALARM(6, "Tx-PowerLowAlarm", ArenaAlertSeverityLevel.CRITICAL),
  TX_POWER_HIGH_WARNING(7, "Tx-PowerHighWarning", ArenaAlertSeverityLevel.WARNING),
  TX_POWER_LOW_WARNING(8, "Tx-PowerLowWarning", ArenaAlertSeverityLevel.WARNING),

  TEMPERATURE_HIGH_ALARM(9, "TemperatureHighAlarm", ArenaAlertSeverityLevel.CRITICAL),
  TEMPERATURE_LOW_ALARM(10, "TemperatureLowAlarm", ArenaAlertSeverityLevel.CRITICAL),
  TEMPERATURE_HIGH_WARNING(11, "TemperatureHighWarning", ArenaAlertSeverityLevel.WARNING),
  TEMPERATURE_LOW_WARNING(12, "TemperatureLowWarning", ArenaAlertSeverityLevel.WARNING),

  VOLTAGE_HIGH_ALARM(13, "VoltageHighAlarm", ArenaAlertSeverityLevel.CRITICAL),
  VOLTAGE_LOW_ALARM(14, "VoltageLowAlarm", ArenaAlertSeverityLevel.CRITICAL),
  VOLTAGE_HIG_HWARNING(15, "VoltageHighWarning", ArenaAlertSeverityLevel.WARNING),
  VOLTAGE_LOW_WARNING(16, "VoltageLowWarning", ArenaAlertSeverityLevel.WARNING),

  CURRENT_HIGH_ALARM(17, "CurrentHighAlarm", ArenaAlertSeverityLevel.CRITICAL),
  CURRENT_LOW_ALARM(18, "CurrentLowAlarm", ArenaAlertSeverityLevel.CRITICAL),
  CURRENT_HIGH_WARNING(19, "CurrentHighWarning", ArenaAlertSeverityLevel.WARNING),
  CURRENT_LOW_WARNING(20, "CurrentLowWarning", ArenaAlertSeverityLevel.WARNING),

  /**
   * Codes 21 to 25 each clear one measured quantity and carry INFORMATION severity rather than an
   * alarm level.
   */
  RX_POWER_RECOVERED(21, "Rx-Power Recovered", ArenaAlertSeverityLevel.INFORMATION),
  TX_POWER_RECOVERED(22, "Tx-Power Recovered", ArenaAlertSeverityLevel.INFORMATION),
  TEMPERATURE_RECOVERED(23, "Temperature Recovered", ArenaAlertSeverityLevel.INFORMATION),
  VOLTAGE_RECOVERED(24, "Voltage Recovered", ArenaAlertSeverityLevel.INFORMATION),
  CURRENT_RECOVERED(25, "Current Recovered", ArenaAlertSeverityLevel.INFORMATION);

  /**
   * Set only by the constructor, and each code appears once across the constants, so a code
   * identifies a single entry.
   */
  private int warnType;
  private String desc;
  private ArenaAlertSeverityLevel severity;

  StpTrapEnum(int warnType, String desc, ArenaAlertSeverityLevel severity) {
    this.warnType = warnType;
    this.desc = desc;
    this.severity = severity;
  }

  /**
   * Scans values() in declaration order and returns the first constant whose code equals warnType;
   * for example 14 gives VOLTAGE_LOW_ALARM, while 26 or -1 match nothing.
   */
  public static StpTrapEnum getEnumByWarnType(int warnType) {
    StpTrapEnum target = null;
    for (StpTrapEnum enumValue : StpTrapEnum.values()) {
      if (warnType == enumValue.getWarnType()) {
        target = enumValue;
        break;
      }
    }
    // Substitutes UNKNOWN_VALUE for unmatched codes, so this method never returns null.
    if (target == null) target = StpTrapEnum.UNKNOWN_VALUE;
    return target;
  }

  public int getWarnType() {
    return warnType;
  }

  public String getDesc() {
    return desc;
  }

  public ArenaAlertSeverityLevel getSeverity() {
    return severity;
  }
}

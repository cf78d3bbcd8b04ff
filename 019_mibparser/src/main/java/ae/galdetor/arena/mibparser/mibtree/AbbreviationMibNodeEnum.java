/*
 * Maps the dotted numeric OIDs of upper MIB tree nodes to their text abbreviations and to the MIB
 * module that names them, so a node can be identified by either form. Lookup runs only from OID to
 * constant, through getEnumBySysOid, which falls back to UNKNOWN when nothing matches.
 */
package ae.galdetor.arena.mibparser.mibtree;

/**
 * MIB node abbreviation - вершины обозначаются не только OID'ом, но и текстовыми сокращениями
 */
public enum AbbreviationMibNodeEnum
{
    ISO("1", "iso", "SNMPv2-SMI"),
    STD("1.0", "std", "IEEE8021-PAE-MIB"),
    ISO8802("1.0.8802", "iso8802", "IEEE8021-PAE-MIB"),
    IEEE802DOT1("1.0.8802.1", "ieee802dot1", "IEEE8021-PAE-MIB"),
    IEEE802DOT1_MIBS("1.0.8802.1.1", "ieee802dot1mibs", "IEEE8021-PAE-MIB"),
    MEMBER_BODY("1.2", "member-body", "IEEE8023-LAG-MIB"),
    US("1.2.840", "us", "IEEE8023-LAG-MIB"),
    IEEE802DOT3("1.2.840.10006", "ieee802dot3", "IEEE8023-LAG-MIB"),
    SNMP_MIBS("1.2.840.10006.300", "snmpmibs", "IEEE8023-LAG-MIB"),
    DOT1_SMT_NOTIFICATION("1.2.840.10036.1.6.0", "dot11SMTnotification-0", "IEEE802dot11-MIB"),
    ADSL_ATUC_TRAPS("1.3.6.1.2.1.10.94.1.2.1.0", "adslAtucTraps-0", "ADSL-LINE-MIB"),
    ADSL_ATUR_TRAPS("1.3.6.1.2.1.10.94.1.2.2.0", "adslAturTraps-0", "ADSL-LINE-MIB"),
    IEEE("1.3.111", "ieee", "IEEE8021-CFM-MIB"),
    STANDARDS_ASSOCIATION("1.3.111.2", "standards-association-numbered-series-standards", "IEEE8021-CFM-MIB"),
    LAN_MAN_STDS("1.3.111.2.802", "lan-man-stds", "IEEE8021-CFM-MIB"),
    /**
     * Shares the name ieee802dot1 with IEEE802DOT1 but sits under a different OID, and lookups key
     * on OID, so the two constants never collide.
     */
    IEEE802DOT1_CFM("1.3.111.2.802.1", "ieee802dot1", "IEEE8021-CFM-MIB"),
    IEEE802DOT1_MIBS_CFM("1.3.111.2.802.1.1", "ieee802dot1mibs", "IEEE8021-CFM-MIB"),
    /**
     * UNKNOWN is the lookup fallback; its OID field is the literal "unknown", so passing that
     * string also returns it.
     */
    UNKNOWN("unknown", "unknown", "unknown");

    private String sysOid;
    private String nameId;
    private String moduleName;

    AbbreviationMibNodeEnum(String sysOid, String nameId, String moduleName)
    {
        this.sysOid = sysOid;
        this.nameId = nameId;
        this.moduleName = moduleName;
    }

    public String getSysOid()
    {
        return sysOid;
    }

    public String getNameId()
    {
        return nameId;
    }

    public String getModuleName()
    {
        return moduleName;
    }

    public static AbbreviationMibNodeEnum getEnumBySysOid(String sysOid)
    {
        AbbreviationMibNodeEnum result = null;

        // Scans in declaration order with exact string comparison, so "1.0" matches STD only and
        // not a longer OID such as "1.0.8802", while a trailing dot or spaces give no match.
        for(AbbreviationMibNodeEnum ae : values())
        {
            // Null input stops the scan on the first pass and leaves result null, so it becomes
            // UNKNOWN below.
            if(sysOid == null)
            {
                break;
            }
            else if(sysOid.equals(ae.getSysOid()))
            {
                result = ae;
                break;
            }
        }

        if(result == null)
        {
            result = AbbreviationMibNodeEnum.UNKNOWN;
        }

        return result;
    }
}

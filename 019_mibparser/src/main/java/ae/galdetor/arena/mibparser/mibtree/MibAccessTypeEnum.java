/*
 * Maps the access strings of a MIB object definition to constants; getEnumByType matches by exact,
 * case-sensitive text and returns READ_ONLY for anything unmatched.
 */
package ae.galdetor.arena.mibparser.mibtree;

/**
 * MIB object access type.
 * Unknown types resolve to READ_ONLY.
 */
public enum MibAccessTypeEnum
{
    NOT_ACCESSIBLE("not-accessible"),
    ACCESSIBLE_FOR_NOTIFY("accessible-for-notify"),
    READ_ONLY("read-only"),
    READ_WRITE("read-write"),
    READ_CREATE("read-create");

    private String type;

    MibAccessTypeEnum(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public static MibAccessTypeEnum getEnumByType(String type)
    {
        MibAccessTypeEnum result = null;

        for(MibAccessTypeEnum ae : values())
        {
            // type is dereferenced here, so null input throws NullPointerException instead of
            // falling back, and "Read-Write" matches nothing and becomes READ_ONLY.
            if(type.equals(ae.getType()))
            {
                result = ae;
                break;
            }
        }

        if(result == null)
        {
            result = READ_ONLY;
        }

        return result;
    }
}

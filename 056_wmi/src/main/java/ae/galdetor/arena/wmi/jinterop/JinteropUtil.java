/*
 * Converts a JIVariant from a remote call into a plain Java value. The getter is chosen from a
 * numeric type code supplied by the caller rather than from the variant, except inside arrays. The
 * two array codes return Object[], and each element is converted according to its own variant
 * type.
 */
package ae.galdetor.arena.wmi.jinterop;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIVariant;

public class JinteropUtil {

    private JinteropUtil() {
    }

    /**
     * A null variant returns null before the type code is examined, so no typed getter is ever
     * called on a null.
     */
    public static Object getValue(int type, JIVariant source) throws JIException
    {
        Object value = null;

        if(source.isNull())
        {
            return null;
        }

        // Codes 3, 16, 20 and 22 all come back as Integer through getObjectAsInt, and code 14
        // comes back as Double; any code not listed falls through to the raw getObject value.
        switch (type)
        {
            case 2:
                value = source.getObjectAsShort();
                break;
            case 3:
                value = source.getObjectAsInt();
                break;
            case 7:
                value = source.getObjectAsDate();
                break;
            case 8:
                value = source.getObjectAsString2().toString();
                break;
            case 11:
                value = source.getObjectAsBoolean();
                break;
            case 14:
                value = source.getObjectAsDouble();
                break;
            case 16:
            case 20:
            case 22:
                value = source.getObjectAsInt();
                break;
            case 8192:
            {
                JIArray jiArray = source.getObjectAsArray();
                JIVariant[] array = (JIVariant[]) jiArray.getArrayInstance();
                // One slot per element; e.g. an array holding a VT_BSTR "x" and a VT_I4 5 becomes
                // Object[]{"x", 5}.
                value = new Object[array.length];
                int i = 0;
                for (JIVariant var : array)
                {

                    // Elements are converted by their own type: strings, integer kinds, booleans,
                    // dates and type 14 each go through a typed getter. A nested variant array
                    // recurses with the same outer type code, and anything else is stored as
                    // getObject returns it.
                    if (var.getType() == JIVariant.VT_BSTR)
                    {
                        ((Object[]) value)[i] = var.getObjectAsString2().toString();
                    }
                    else if (var.getType() == JIVariant.VT_I4
                            || var.getType() == JIVariant.VT_INT
                            || var.getType() == JIVariant.VT_I2
                            || var.getType() == 16
                            || var.getType() == 20)
                    {
                        ((Object[]) value)[i] = var.getObjectAsInt();
                    }
                    else if (var.getType() == JIVariant.VT_BOOL)
                    {
                        ((Object[]) value)[i] = var.getObjectAsBoolean();
                    }
                    else if (var.getType() == JIVariant.VT_DATE)
                    {
                        ((Object[]) value)[i] = var.getObjectAsDate();
                    }
                    else if (var.getType() == 14)
                    {
                        ((Object[]) value)[i] = var.getObjectAsDouble();
                    }
                    else if (var.getType() == (JIVariant.VT_ARRAY | JIVariant.VT_VARIANT))
                    {
                        ((Object[]) value)[i] = getValue(type, var);
                    }
                    else
                    {
                        ((Object[]) value)[i] = var.getObject();
                    }
                    // i is the slot for the next element and moves in step with the iteration
                    // order of the array.
                    i++;
                }
                break;
            }
            // Handled exactly like the previous array code, element by element.
            case 8204:
            {
                JIArray jiArray = source.getObjectAsArray();
                JIVariant[] array = (JIVariant[]) jiArray.getArrayInstance();
                value = new Object[array.length];
                int i = 0;
                for (JIVariant var : array)
                {

                    if (var.getType() == JIVariant.VT_BSTR)
                    {
                        ((Object[]) value)[i] = var.getObjectAsString2().toString();
                    }
                    else if (var.getType() == JIVariant.VT_I4
                            || var.getType() == JIVariant.VT_INT
                            || var.getType() == JIVariant.VT_I2
                            || var.getType() == 16
                            || var.getType() == 20)
                    {
                        ((Object[]) value)[i] = var.getObjectAsInt();
                    }
                    else if (var.getType() == JIVariant.VT_BOOL)
                    {
                        ((Object[]) value)[i] = var.getObjectAsBoolean();
                    }
                    else if (var.getType() == JIVariant.VT_DATE)
                    {
                        ((Object[]) value)[i] = var.getObjectAsDate();
                    }
                    else if (var.getType() == 14)
                    {
                        ((Object[]) value)[i] = var.getObjectAsDouble();
                    }
                    else if (var.getType() == (JIVariant.VT_ARRAY | JIVariant.VT_VARIANT))
                    {
                        ((Object[]) value)[i] = getValue(type, var);
                    }
                    else
                    {
                        ((Object[]) value)[i] = var.getObject();
                    }
                    i++;
                }
                break;
            }
            default:
            {
                // Unknown codes are not rejected; the variant's own object is returned
                // unconverted.
                value = source.getObject();
                break;
            }
        }
        return value;
    }
}

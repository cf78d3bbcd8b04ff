package ae.galdetor.arena.wmi;

import com4j.COM4J;

/**
 * Creates the WbemScripting COM objects (wbemdisp.dll) through com4j; Windows only.
 */
public abstract class ClassFactory {
    private ClassFactory() {} // instanciation is not allowed

    /**
     * SWbemLocator
     */
    public static ISWbemLocator createSWbemLocator() {
        return COM4J.createInstance( ISWbemLocator.class, "{76A64158-CB41-11D1-8B02-00600806D9B6}" );
    }

    /**
     * SWbemSink
     */
    public static ISWbemSink createSWbemSink() {
        return COM4J.createInstance( ISWbemSink.class, "{75718C9A-F029-11D1-A1AC-00C04FB6C223}" );
    }

    /**
     * SWbemDateTime
     */
    public static ISWbemDateTime createSWbemDateTime() {
        return COM4J.createInstance( ISWbemDateTime.class, "{47DFBE54-CF76-11D3-B38F-00105A1F473A}" );
    }

    /**
     * SWbemRefresher
     */
    public static ISWbemRefresher createSWbemRefresher() {
        return COM4J.createInstance( ISWbemRefresher.class, "{D269BF5C-D9C1-11D3-B38F-00105A1F473A}" );
    }
}

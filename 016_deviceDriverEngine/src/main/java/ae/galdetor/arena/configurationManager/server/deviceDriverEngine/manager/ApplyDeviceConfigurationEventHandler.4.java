package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;

public class ApplyDeviceConfigurationEventHandler extends AbstractInternalConfigurationEventHandler {

    private Action getArgs(String arg) {
        final Action action = new Action(arg, "set");
        return action;
    }

    /**
     * Encodes a name as its length followed by the code of each character, all separated by dots.
     */
    public static String getInstanceFromName(String name) {
        final StringBuilder instance = new StringBuilder("");
        // An empty name yields just "0".
        instance.append(name.length());
        final char[] chars = name.toCharArray();
        for (Character ch : chars) {
            // For "ab" this yields "2.97.98"; each UTF-16 unit, including each half of a surrogate
            // pair, adds one number.
            instance.append('.').append(((int) ch));
        }
        return instance.toString();
    }

}

/*
 * Runs a CLI script over SSH on port 22 and fails the event when a response contains a configured
 * error keyword. handleEvent loads the keywords into the errorWords field, connects, waits for a
 * login or shell prompt, sends each command and checks its response, reads one final response,
 * then sends "end" and "exit" and disconnects. errorWords is refreshed on every event and read by
 * checkErrorWord, so parseErrorWord must run before any check. Connection errors are turned into
 * ConfModelException after a disconnect that ignores any failure.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.ExecuteCLICommandEvent;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliConfigUtil;
import ae.galdetor.arena.server.dde.connectionhandler.factory.SshFactory;

public class ExecuteCLICommandEventHandler extends AbstractInternalConfigurationEventHandler {

    public static String Execute_Cli_Script_Event_Id;

    private String[] errorWords;

    @Override
    protected void handleEvent(SynchronousConfigurationManagerEvent event)
            throws ConfModelException {

        ExecuteCLICommandEvent commandEvent = (ExecuteCLICommandEvent) event;

        String ip = commandEvent.getIpAddress();
        // Commands are split only on CRLF pairs; a script with bare LF line breaks is sent as one
        // command.
        String commands[] = commandEvent.getContent().split("\\r\\n");
        // Must run before the first checkErrorWord call, which loops over errorWords.
        parseErrorWord();
        SshFactory sshFactory = new SshFactory();
        CliConfigUtil sshUtil = (CliConfigUtil) sshFactory.create();
        Credentials cred = new Credentials(commandEvent.getAccount(), commandEvent.getPassword());
        String welcomeMsg = "";

        try {
            if (sshUtil.connect(ip, 22, cred)) {

                log.info("SSH to " + ip);
                welcomeMsg = sshUtil.readUntil();

                // Reads up to 30 more times, looking for "username:" or a line starting with
                // "<account>@". The response and the account are compared in lowercase. After 30
                // reads the commands are sent anyway.
                for (int retry = 0; retry < 30; retry++) {

                    String response = sshUtil.readUntil();
                    response = response.toLowerCase();
                    log.info("IP: " + ip + ", msg: " + response);

                    if (response.contains("username:")
                            || response.startsWith((commandEvent.getAccount() + "@").toLowerCase())) {
                        break;
                    }
                }

                for (int i = 0; i < commands.length; i++) {

                    String command = commands[i];
                    log.info("Command size :" + commands.length
                            + " comman index [" + i + "] : " + command);
                    sshUtil.write(command);
                    String result;

                    int offset = command.length();

                    // The response is lowercased before the echo test, so the echo is stripped
                    // only when the command has no uppercase letters; e.g. sending "show run" and
                    // reading "show run\r\nok" leaves "\r\nok".
                    result = sshUtil.readUntil();
                    result = result.toLowerCase();

                    if (result.startsWith(command)) {
                        result = result.substring(offset);
                    }

                    log.info("IP: " + ip + ", result: " + result);

                    // Error words in the response to the first command are ignored because of i !=
                    // 0.
                    if (checkErrorWord(result) && i != 0) {
                        exit(ip, welcomeMsg, sshUtil);
                        sshUtil.disconnect();
                        throw new ConfModelException("CLI script command error, near the '" + command + "', read reponse: " + result + ".");
                    }
                }
                // One more read after the loop picks up output that arrived after the last
                // command's response.
                String lastResult = sshUtil.readUntil();
                if (checkErrorWord(lastResult)) {
                    exit(ip, welcomeMsg, sshUtil);
                    sshUtil.disconnect();
                    throw new ConfModelException("CLI script last command error.");
                }
                exit(ip, welcomeMsg, sshUtil);
                sshUtil.disconnect();
                log.info("close session");

            } else {
                // A false return from connect is not caught below, so no disconnect happens on
                // this path.
                throw new ConfModelException("cannot create session to " + ip);
            }
        } catch (ArenaIOException e) {
            disconnectQuietly(sshUtil);
            throw new ConfModelException("Cannot create session to " + ip, e);
        } catch (ConnectionClosedException e) {
            disconnectQuietly(sshUtil);
            throw new ConfModelException("Cannot create session to " + ip, e);
        }
    }

    /**
     * Matching ignores case. An empty keyword, e.g. from "a,,b", matches every
     * response.
     */
    private boolean checkErrorWord(String result) {
        for (String errorWord : errorWords) {
            if (result.toLowerCase().contains(errorWord.toLowerCase())) {
                log.error(result);
                return true;
            }
        }
        return false;
    }

    private void parseErrorWord() {
        try {
            String keyword = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.configurationManager.preferences.scriptKeywords");
            // A null preference throws here and is caught, leaving an empty keyword array, so no
            // response is treated as an error.
            errorWords = keyword.split(",");
        } catch (Exception e) {
            errorWords = new String[0];
        }
    }

    /**
     * Sends "end" then "exit", reading after each; connection errors are ignored so the caller can
     * still disconnect and throw its own exception.
     */
    private void exit(String ip, String welcomeMsg, CliConfigUtil sshUtil) {
        String msg = "";
        try {
            sshUtil.write("end");
            sshUtil.readUntil();
            sshUtil.write("exit");
            msg = sshUtil.readUntil();
            msg = msg.toLowerCase();
            log.info("IP: " + ip + ", exit msg:" + msg);
        } catch (ConnectionClosedException e) {
        } catch (ArenaIOException e) {
        }
    }

    /**
     * Swallows any exception so the exception rethrown by the caller is the one that led here.
     */
    private void disconnectQuietly(CliConfigUtil sshUtil) {
        try {
            sshUtil.disconnect();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String getHandleableEventId() {
        return Execute_Cli_Script_Event_Id;
    }

}

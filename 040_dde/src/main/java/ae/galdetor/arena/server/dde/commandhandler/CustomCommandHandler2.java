package ae.galdetor.arena.server.dde.commandhandler;

/**
 * CustomCommandHandler2 executes the particular action using the script written in java.
 * 
 * In the implementation, each action should be implemented by a java class. When 
 * an action need to be executed, CustomCommandHandler2 class api will be invoked.
 */
public class CustomCommandHandler2 extends CustomCommandHandler implements ICommandHandler2 {

}

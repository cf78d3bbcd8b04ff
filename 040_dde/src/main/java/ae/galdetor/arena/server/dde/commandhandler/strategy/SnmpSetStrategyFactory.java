/*
 * Chooses how a sub-command's SNMP set is performed: each pollable sub-command gets a new
 * read-back strategy carrying its timeout, match flag and check-before-set mode, and all others
 * share the simple singleton.
 */
package ae.galdetor.arena.server.dde.commandhandler.strategy;

import ae.galdetor.arena.server.dde.command.SnmpSubCommand;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SnmpSetStrategyFactory {
	
	private static SnmpSetStrategyFactory instance = new SnmpSetStrategyFactory();
	/**
	 * Shared by every read-back strategy, so at most two read-back tasks run at once and later
	 * ones queue.
	 */
	public static final ExecutorService executor  = Executors.newFixedThreadPool(2);
	private static final int DEFAULT_TIMEOUT = 160;
	private SnmpSetStrategyFactory(){
		
	}
	
	public static SnmpSetStrategyFactory getInstance(){
		return instance;
	}
	
	public ISnmpSetStrategy getStrategy(SnmpSubCommand subCommand){
		if(subCommand.isPollable()){
			int timeout = subCommand.getTimeout();
			if(timeout == 0){
				timeout = DEFAULT_TIMEOUT ;
			}
			return new ReadBackSnmpSetStrategy(timeout, subCommand.isMatch(), subCommand.getCheckBeforeSet());
		}else{
			return SimpleSnmpSetStrategy.getInstance();
		}
	}
	
}

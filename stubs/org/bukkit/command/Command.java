// Stand-in for the Bukkit API: a command of a plug-in, from its plugin.yml.
package org.bukkit.command;

public class Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender gonderen, String etiket, String[] args) {
		return executor != null && executor.onCommand(gonderen, this, etiket, args);
	}
}

// Server stand-in.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInClientCommand {
	public enum EnumClientCommand {
		/**
		 * Only the respawn command exists here; the server's enum has more.
		 */
		PERFORM_RESPAWN
	}

	final EnumClientCommand command;

	public PacketPlayInClientCommand(EnumClientCommand command) {
		this.command = command;
	}
}

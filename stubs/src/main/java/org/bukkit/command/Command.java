/* Stand-in for the Bukkit API: a command that a plugin declares. */
package org.bukkit.command;

/**
 * Has no name or other members, unlike Bukkit's.
 */
public class Command {
}

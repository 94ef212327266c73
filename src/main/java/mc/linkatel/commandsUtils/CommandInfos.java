/*
 * Immutable holder for one command's usage, description and permission text.
 */
package mc.linkatel.commandsUtils;

public record CommandInfos(
        String usage,
        String description,
        String permission
) {}

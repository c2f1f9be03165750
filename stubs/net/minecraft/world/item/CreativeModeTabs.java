// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES =
            ResourceKey.create(ResourceKey.createRegistryKey(Identifier.parse("creative_mode_tab")),
                    Identifier.parse("tools_and_utilities"));
}

// Stand-in for Minecraft's UUIDUtil.
package net.minecraft.core;

import java.util.UUID;
import com.mojang.serialization.Codec;

public final class UUIDUtil {
    public static final Codec<UUID> CODEC = new Codec<>();
}

// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(long seed) { super(seed); }
    public List<Entity> getAllEntities() { return entities; }

    public void tick() {
        new ArrayList<>(entities).stream().filter(Entity::isAlive).forEach(Entity::tick);
        entities.removeIf(entity -> !entity.isAlive());
        gameTime++;
    }

    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        // Prints a line here; Minecraft sends the particles to nearby players instead.
        out.accept("particle " + particle + " x" + count);
    }
}

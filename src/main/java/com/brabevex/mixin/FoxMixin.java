/*
 * Adds owner-pet behaviour to the vanilla fox: a follow-owner goal joins its goals, care logic
 * runs at the end of every tick, items tagged as gifts are left on the ground, and bred babies
 * take the parent's owner. Each fox keeps its care state in one field, and three invokers expose
 * private Fox methods through FoxExtras.
 */
package com.brabevex.mixin;

import com.brabevex.FollowOwnerGoal;
import com.brabevex.FoxCare;
import com.brabevex.FoxData;
import com.brabevex.FoxExtras;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The fox itself: its extra goal, its per-tick care, gift handling and owner inheritance for offspring. */
@Mixin(Fox.class)
public abstract class FoxMixin extends Animal implements FoxExtras {

	/**
	 * One care state per fox, kept for its lifetime and returned by brabevex$state.
	 */
	@Unique
	private final FoxCare.State brabevex$state = new FoxCare.State();

	protected FoxMixin(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}

	/**
	 * Calls the fox's own addTrustedEntity, so the entity joins the fox's trusted list.
	 */
	@Override
	@Invoker("addTrustedEntity")
	public abstract void brabevex$trust(LivingEntity entity);

	@Override
	@Invoker("setFaceplanted")
	public abstract void brabevex$setFaceplanted(boolean faceplanted);

	@Override
	@Invoker("setSleeping")
	public abstract void brabevex$setSleeping(boolean sleeping);

	@Override
	public FoxCare.State brabevex$state() {
		return this.brabevex$state;
	}

	/**
	 * Injecting at TAIL adds the goal after all vanilla goals, at priority 6.
	 */
	@Inject(method = "registerGoals", at = @At("TAIL"))
	private void brabevex$addGoals(CallbackInfo ci) {
		// lower priority number = more urgent.
		this.goalSelector.addGoal(6, new FollowOwnerGoal((Fox) (Object) this));
	}

	/**
	 * At TAIL the care logic sees the fox after the vanilla tick has finished.
	 */
	@Inject(method = "tick", at = @At("TAIL"))
	private void brabevex$care(CallbackInfo ci) {
		FoxCare.tick((Fox) (Object) this);
	}

	@Inject(method = "pickUpItem", at = @At("HEAD"), cancellable = true)
	private void brabevex$leaveGifts(ServerLevel level, ItemEntity entity, CallbackInfo ci) {
		// Items marked as gifts are never picked up by a fox.
		if (entity.hasAttached(FoxData.GIFT)) {
			// Cancelling at HEAD skips the whole pickup, so the item stays in the world.
			ci.cancel();
		}
	}

	/**
	 * At RETURN the baby already exists; only this parent's owner is copied, and the partner's is
	 * ignored.
	 */
	@Inject(method = "getBreedOffspring", at = @At("RETURN"))
	private void brabevex$inheritOwner(ServerLevel level, AgeableMob partner, CallbackInfoReturnable<Fox> cir) {
		Fox baby = cir.getReturnValue();
		UUID owner = this.getAttached(FoxData.OWNER);
		// A wild parent or a null baby leaves the offspring untouched.
		if (baby == null || owner == null) {
			return;
		}
		baby.setAttached(FoxData.OWNER, owner);
		// Keeps the owned baby from despawning.
		baby.setPersistenceRequired();
		// Trust is granted only if the owner is found in this level; otherwise the baby keeps the
		// owner but gets no trust entry.
		Player online = level.getPlayerByUUID(owner);
		if (online != null) {
			((FoxExtras) baby).brabevex$trust(online);
		}
	}
}

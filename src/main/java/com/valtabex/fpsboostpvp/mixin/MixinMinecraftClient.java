package com.valtabex.fpsboostpvp.mixin;

import com.valtabex.fpsboostpvp.FPSBoostPVPClient;

import net.minecraft.client.MinecraftClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MinecraftClient.class)
public class MixinMinecraftClient {

    /**
     * Runs once for each left click (attack), so the PvP panel can count clicks per second.
     */
    @Inject(method = "doAttack", at = @At("HEAD"))
    private void fpsboostpvp$countClick(CallbackInfoReturnable<Boolean> cir) {
        FPSBoostPVPClient.pvpOverlayHud.registerClick();
    }
}

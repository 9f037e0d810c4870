/*
 * Attaches a callback at each return of ShieldItem's getMaxUseTime that receives the stack, the
 * using entity and the return info; its body leaves the returned value as it is.
 */
package com.valtabex.fpsboostpvp.mixin;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ShieldItem.class)
public class MixinShieldItem {

    @Inject(method = "getMaxUseTime",
            at = @At("RETURN"))
    private void fpsboostpvp$shieldTimingHook(ItemStack stack, LivingEntity user,
                                               CallbackInfoReturnable<Integer> cir) {
    }
}

/*
 * Gives each SansBlueBoneBlasterEntity a dodge-then-fall damage rule and four timed attacks by
 * injecting at the head of class_1309's damage and tick methods; other class_1309 instances pass
 * through untouched. Each tick where the world's field_9236 flag is clear, the tick hook counts
 * cooldowns down, advances the blue bones kept in a per-entity list, drives any telekinesis grab,
 * and then starts each attack whose cooldown is zero and whose range holds. The cooldowns, the
 * bone list and the grabbed entity are instance fields shared by the tick hook and the helpers,
 * and only the tick hook calls those helpers.
 */
package jalrarex.mixin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1677;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import jalrarex.entity.SansBlueBoneBlasterEntity;

@Mixin(class_1309.class)
public abstract class SansBlueBoneBlasterMixin {
    /**
     * Number of damage calls cancelled so far; it stops growing at MAX_DODGES, so from then on
     * every hit takes the other branch and goes through.
     */
    @Unique
    private int sans_blue_bone_blaster$dodgeCount = 0;

    /**
     * With 200, the first 200 calls to damage are dodged and the 201st is the first one allowed to
     * land.
     */
    @Unique
    private static final int MAX_DODGES = 200;

    // 青骨攻撃のクールダウン
    @Unique
    private int sans_blue_bone_blaster$blueBoneAttackCooldown = 0;

    // Gaster Blaster攻撃のクールダウン
    @Unique
    private int sans_blue_bone_blaster$gasterBlasterCooldown = 0;

    // 骨投げ攻撃のクールダウン
    @Unique
    private int sans_blue_bone_blaster$boneThrowCooldown = 0;

    // テレキネス攻撃のクールダウン
    @Unique
    private int sans_blue_bone_blaster$telekinesisAttackCooldown = 0;

    // 青骨のリスト（位置、方向、移動時間）
    @Unique
    private List<double[]> sans_blue_bone_blaster$activeBlueBones = new ArrayList<>();

    // テレキネスで持ち上げたエンティティ
    @Unique
    private class_1309 sans_blue_bone_blaster$grabbedEntity = null;

    // 持ち上げている時間
    @Unique
    private int sans_blue_bone_blaster$grabDuration = 0;

    /**
     * Runs before the damage body; setting a return value on cir cancels the call, so the original
     * damage logic is skipped and its caller gets false.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void sans_blue_bone_blaster$onDamage(class_3218 world, class_1282 source, float amount,
                                                 CallbackInfoReturnable<Boolean> cir) {
        // At run time this is the class_1309 being damaged, so the cast through Object reaches it.
        class_1309 self = (class_1309)(Object)this;

        if (self instanceof SansBlueBoneBlasterEntity) {
            // 200回まで回避
            if (sans_blue_bone_blaster$dodgeCount < MAX_DODGES) {
                sans_blue_bone_blaster$dodgeCount++;

                // ランダムにテレポート（回避）
                double newX = self.method_23317() + (self.method_59922().method_43058() - 0.5) * 6;
                // X and z shift by (r - 0.5) * 6, so a random r of 0.9 moves 2.4 blocks; y shifts
                // by the integer from method_43048(4) minus 2, so a result of 0 moves the entity
                // down 2 blocks.
                double newY = self.method_23318() + (self.method_59922().method_43048(4) - 2);
                double newZ = self.method_23321() + (self.method_59922().method_43058() - 0.5) * 6;

                // The position changes before the sound call reads it back, so the sound plays at
                // the destination, not where the hit landed.
                self.method_5859(newX, newY, newZ);

                // 効果音
                self.method_37908().method_43128(
                        null,
                        self.method_23317(),
                        self.method_23318(),
                        self.method_23321(),
                        class_3417.field_14879,
                        class_3419.field_15251,
                        1.0F,
                        1.5F
                );

                // ダメージを無効化
                cir.setReturnValue(false);
            } else {
                // 200回を超えたら台詞の効果音を鳴らして倒される
                self.method_37908().method_43128(
                        null,
                        self.method_23317(),
                        self.method_23318(),
                        self.method_23321(),
                        SansBlueBoneBlasterEntity.PAPYRUS_LINE_SOUND,
                        class_3419.field_15251,
                        1.5F,
                        1.0F
                );

                // 体力をほぼ0にし、このダメージで倒れるようにする
                self.method_6033(Float.MIN_VALUE);

                // ダメージは通す
            }
        }
    }

    /**
     * Runs at the head of every tick, before the entity's own tick logic.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void sans_blue_bone_blaster$onTick(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;

        if (self instanceof SansBlueBoneBlasterEntity sans) {
            if (self.method_37908().field_9236) return;

            // クールダウン更新
            if (sans_blue_bone_blaster$blueBoneAttackCooldown > 0) {
                // Each cooldown drops by one per tick and stops at zero; one set to 60 lets its
                // attack fire again 60 ticks later.
                sans_blue_bone_blaster$blueBoneAttackCooldown--;
            }

            if (sans_blue_bone_blaster$gasterBlasterCooldown > 0) {
                sans_blue_bone_blaster$gasterBlasterCooldown--;
            }

            if (sans_blue_bone_blaster$boneThrowCooldown > 0) {
                sans_blue_bone_blaster$boneThrowCooldown--;
            }

            if (sans_blue_bone_blaster$telekinesisAttackCooldown > 0) {
                sans_blue_bone_blaster$telekinesisAttackCooldown--;
            }

            // 既存の青骨を更新
            sans_blue_bone_blaster$updateBlueBones(sans);

            // テレキネスで持ち上げたエンティティを処理
            sans_blue_bone_blaster$handleTelekinesis(sans);

            // ターゲットがいる場合
            class_1309 target = sans.method_5968();
            // Bones and the grab were advanced before any attack starts, so a bone spawned this
            // tick first moves next tick, and a grab released this tick lets a new one start at
            // once. The checks are independent, so several attacks can start in the same tick.
            if (target != null && target.method_5805()) {
                // A squared distance, so each range is compared with its square: 16 blocks with
                // 256, 20 with 400, 14 with 196, 12 with 144.
                double distSq = sans.method_5858(target);

                // 16ブロック以内なら青骨攻撃
                if (sans_blue_bone_blaster$blueBoneAttackCooldown <= 0 && distSq < 256) {
                    sans_blue_bone_blaster$spawnBlueBone(sans, target);
                    sans_blue_bone_blaster$blueBoneAttackCooldown = 60;
                }

                // 20ブロック以内ならGaster Blaster攻撃
                if (sans_blue_bone_blaster$gasterBlasterCooldown <= 0 && distSq < 400) {
                    sans_blue_bone_blaster$fireGasterBlaster(sans, target);
                    // Set even when fireGasterBlaster returns early, so the next try still waits
                    // 80 ticks.
                    sans_blue_bone_blaster$gasterBlasterCooldown = 80;
                }

                // 近距離（14ブロック以内）なら骨投げ（20ダメージ）
                if (sans_blue_bone_blaster$boneThrowCooldown <= 0 && distSq < 196) {
                    sans_blue_bone_blaster$throwBone(sans, target);
                    sans_blue_bone_blaster$boneThrowCooldown = 40;
                }

                // テレキネス攻撃（12ブロック以内かつ持ち上げていない場合）
                if (sans_blue_bone_blaster$telekinesisAttackCooldown <= 0 && distSq < 144 &&
                    sans_blue_bone_blaster$grabbedEntity == null) {
                    sans_blue_bone_blaster$grabWithTelekinesis(sans, target);
                    // Counted from the grab: the hold uses 40 of these 120 ticks, leaving 80 after
                    // the release before another grab.
                    sans_blue_bone_blaster$telekinesisAttackCooldown = 120;
                }
            }
        }
    }

    @Unique
    private void sans_blue_bone_blaster$spawnBlueBone(SansBlueBoneBlasterEntity sans, class_1309 target) {
        // ターゲットの方向を計算
        class_243 direction = target.method_19538().method_1020(sans.method_19538()).method_1029();

        // 青骨の初期位置とパラメータを記録（x, y, z, 方向x, 方向z, 移動カウント）
        double[] bone = new double[] {
                sans.method_23317(),
                sans.method_23318(),
                sans.method_23321(),
                direction.field_1352,
                direction.field_1350,
                0.0 // 移動カウント
        };
        // Layout read by updateBlueBones: indices 0 to 2 the position, 3 and 4 the horizontal
        // direction, 5 the updates so far; y is never changed, so the bone stays at the spawn
        // height.
        sans_blue_bone_blaster$activeBlueBones.add(bone);

        // 召喚音
        sans.method_37908().method_43128(
                null,
                sans.method_23317(),
                sans.method_23318(),
                sans.method_23321(),
                class_3417.field_14633,
                class_3419.field_15251,
                1.0F,
                0.5F
        );
    }

    @Unique
    private void sans_blue_bone_blaster$updateBlueBones(SansBlueBoneBlasterEntity sans) {
        // An explicit iterator lets expired bones be removed mid-loop through iter.remove();
        // removing through the list instead would throw ConcurrentModificationException.
        Iterator<double[]> iter = sans_blue_bone_blaster$activeBlueBones.iterator();
        while (iter.hasNext()) {
            double[] bone = iter.next();

            // 移動カウント（80ティックで消える）
            bone[5] += 1.0;

            // 毎ティック0.5ブロックずつ移動する
            bone[0] += bone[3] * 0.5;
            bone[2] += bone[4] * 0.5;

            // The bone moves before this test, so on its 80th update it moves and is dropped
            // without a hit check; hits are tested on updates 1 to 79, up to 79 * 0.5 = 39.5
            // blocks of travel on a level line.
            if (bone[5] >= 80.0) {
                iter.remove();
                continue;
            }

            // 当たり判定
            class_238 hitBox = new class_238(
                    bone[0] - 0.5, bone[1] - 0.5, bone[2] - 0.5,
                    bone[0] + 0.5, bone[1] + 1.5, bone[2] + 0.5
            );

            // Searches a box one block wide and two tall, from 0.5 below to 1.5 above the bone's
            // y; the predicate keeps sans itself out.
            List<class_1309> entities = sans.method_37908().method_8390(
                    class_1309.class, hitBox,
                    e -> e != sans
            );

            // Nothing records earlier hits, so a moving entity that stays in the box is struck
            // again on every tick the bone overlaps it.
            for (class_1309 entity : entities) {
                // 動いているエンティティのみダメージ（プレイヤーの速度はサーバーで更新されないため、前ティックからの移動量を使う）
                class_243 velocity = entity instanceof class_1657 ? new class_243(entity.method_23317() - entity.field_6014, 0, entity.method_23321() - entity.field_5969) : entity.method_18798();
                // Only horizontal speed counts: moving 0.03 in x and 0.04 in z gives sqrt(0.0009 +
                // 0.0016) = 0.05, which is not above 0.05, so that entity takes no damage.
                double speed = Math.sqrt(velocity.field_1352 * velocity.field_1352 +
                                        velocity.field_1350 * velocity.field_1350);

                // The 3 damage and a 100-tick field_5899 effect at amplifier 1 are applied only
                // when the world is a class_3218, the type the damage call needs.
                if (speed > 0.05 && sans.method_37908() instanceof class_3218 serverWorld) {
                    entity.method_64397(serverWorld, sans.method_48923().method_48812(sans), 3.0f);
                    entity.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                }
            }

            // 青いパーティクル
            if (sans.method_37908() instanceof class_3218 serverWorld) {
                // Three particles per bone per tick, half a block above the bone's y, spread 0.2
                // in each axis.
                serverWorld.method_65096(
                        class_2398.field_22246,
                        bone[0], bone[1] + 0.5, bone[2],
                        3,
                        0.2, 0.2, 0.2,
                        0.01
                );
            }
        }
    }

    @Unique
    private void sans_blue_bone_blaster$fireGasterBlaster(SansBlueBoneBlasterEntity sans, class_1309 target) {
        // ファイアーボールでGaster Blasterを表現
        double dx = target.method_23317() - sans.method_23317();
        // Both ends are measured at method_23323(0.5), so dy compares the two bodies at the same
        // fraction of their height rather than at method_23318.
        double dy = target.method_23323(0.5) - sans.method_23323(0.5);
        double dz = target.method_23321() - sans.method_23321();

        // 距離を計算
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // On this early return no fireball, damage, sound or particles happen.
        if (dist < 0.0001) return; // ゼロ除算防止

        // 方向ベクトルを正規化
        class_243 direction = new class_243(
                dx / dist,
                dy / dist,
                dz / dist
        );

        // ファイアーボールを生成
        class_1677 fireball = new class_1677(sans.method_37908(), sans, direction);
        fireball.method_23327(sans.method_23317(), sans.method_23323(0.5) + 0.5, sans.method_23321()); // 胴体の少し上から発射

        // The fireball is only added to the world; whatever it hits is handled apart from the
        // damage below.
        sans.method_37908().method_8649(fireball);

        if (sans.method_37908() instanceof class_3218 serverWorld) {
            // The 10 damage and 60-tick effect land on the target directly at launch, whether or
            // not the fireball reaches it.
            target.method_64397(serverWorld, sans.method_48923().method_48812(sans), 10.0f);
            target.method_6092(new class_1293(class_1294.field_5899, 60, 0));
        }

        sans.method_37908().method_43128(
                null,
                sans.method_23317(),
                sans.method_23318(),
                sans.method_23321(),
                class_3417.field_14970,
                class_3419.field_15251,
                1.5F,
                0.3F
        );

        // 視覚効果
        if (sans.method_37908() instanceof class_3218 serverWorld) {
            // Twenty particles at sans's mid-body height, spread 0.5 in each axis.
            serverWorld.method_65096(
                    class_2398.field_11207,
                    sans.method_23317(), sans.method_23323(0.5), sans.method_23321(),
                    20,
                    0.5, 0.5, 0.5,
                    0.1
            );
        }
    }

    @Unique
    private void sans_blue_bone_blaster$throwBone(SansBlueBoneBlasterEntity sans, class_1309 target) {
        // 骨を投げるダメージ（常に20ダメージ）
        if (sans.method_37908() instanceof class_3218 serverWorld) {
            // No projectile is made: the 20 damage and the 80-tick effect at amplifier 1 reach any
            // target within range at once.
            target.method_64397(serverWorld, sans.method_48923().method_48812(sans), 20.0f);
            target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
        }

        sans.method_37908().method_43128(
                null,
                sans.method_23317(),
                sans.method_23318(),
                sans.method_23321(),
                class_3417.field_14633,
                class_3419.field_15251,
                1.2F,
                1.0F
        );

        // 視覚効果
        if (sans.method_37908() instanceof class_3218 serverWorld) {
            // Fifteen particles at the target's mid-body height, spread 0.3 in each axis.
            serverWorld.method_65096(
                    class_2398.field_11205,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    15,
                    0.3, 0.3, 0.3,
                    0.05
            );
        }
    }

    @Unique
    private void sans_blue_bone_blaster$grabWithTelekinesis(SansBlueBoneBlasterEntity sans, class_1309 target) {
        // Only one entity is held at a time; the tick hook checks that this field is null before
        // calling here.
        sans_blue_bone_blaster$grabbedEntity = target;
        sans_blue_bone_blaster$grabDuration = 40; // 2秒間持ち上げる

        // エフェクトを付与（移動低下で動けなくし、浮遊で空中に持ち上げる）
        target.method_6092(new class_1293(class_1294.field_5909, 60, 4));
        // This effect lasts 40 ticks, matching grabDuration, while the field_5909 effect at
        // amplifier 4 runs 20 ticks past the release.
        target.method_6092(new class_1293(class_1294.field_5902, 40, 0)); // 浮遊

        sans.method_37908().method_43128(
                null,
                sans.method_23317(),
                sans.method_23318(),
                sans.method_23321(),
                class_3417.field_14858,
                class_3419.field_15251,
                1.0F,
                0.8F
        );

        // 視覚効果
        if (sans.method_37908() instanceof class_3218 serverWorld) {
            // Twenty particles one block above the target's feet.
            serverWorld.method_65096(
                    class_2398.field_23114,
                    target.method_23317(), target.method_23318() + 1, target.method_23321(),
                    20,
                    0.5, 0.5, 0.5,
                    0.05
            );
        }
    }

    @Unique
    private void sans_blue_bone_blaster$handleTelekinesis(SansBlueBoneBlasterEntity sans) {
        // Called every tick even with nothing held; it returns at once in that case.
        if (sans_blue_bone_blaster$grabbedEntity == null) return;

        // エンティティが無効になったらリセット
        if (!sans_blue_bone_blaster$grabbedEntity.method_5805()) {
            // A held entity that fails method_5805 is dropped without the throw, damage or sound.
            sans_blue_bone_blaster$grabbedEntity = null;
            sans_blue_bone_blaster$grabDuration = 0;
            return;
        }

        // 持ち上げ中のエフェクト
        sans_blue_bone_blaster$grabDuration--;

        // grabDuration is decremented before this test, so a 40-tick grab gives bursts at 35, 30,
        // 25, 20, 15, 10, 5 and 0, eight in all.
        if (sans.method_37908() instanceof class_3218 serverWorld && sans_blue_bone_blaster$grabDuration % 5 == 0) {
            serverWorld.method_65096(
                    class_2398.field_22246,
                    sans_blue_bone_blaster$grabbedEntity.method_23317(), sans_blue_bone_blaster$grabbedEntity.method_23318() + 0.5, sans_blue_bone_blaster$grabbedEntity.method_23321(),
                    5,
                    0.3, 0.3, 0.3,
                    0.01
            );
        }

        // 持ち上げ終了
        if (sans_blue_bone_blaster$grabDuration <= 0) {
            // テレキネスで投げる（遠くに飛ばす）
            class_243 throwDir = sans_blue_bone_blaster$grabbedEntity.method_19538().method_1020(sans.method_19538()).method_1029();
            // Only the horizontal part of the direction is scaled: an entity due east of sans,
            // direction (1, 0, 0), gets (2.5, 1.0, 0) passed to method_5762.
            sans_blue_bone_blaster$grabbedEntity.method_5762(throwDir.field_1352 * 2.5, 1.0, throwDir.field_1350 * 2.5); // 遠くまで飛ばす
            sans_blue_bone_blaster$grabbedEntity.field_6007 = true; // 速度の変更を同期させる

            if (sans.method_37908() instanceof class_3218 serverWorld) {
                // The 8 damage comes after the throw is applied.
                sans_blue_bone_blaster$grabbedEntity.method_64397(serverWorld, sans.method_48923().method_48812(sans), 8.0f);
            }

            sans.method_37908().method_43128(
                    null,
                    sans_blue_bone_blaster$grabbedEntity.method_23317(),
                    sans_blue_bone_blaster$grabbedEntity.method_23318(),
                    sans_blue_bone_blaster$grabbedEntity.method_23321(),
                    class_3417.field_14895,
                    class_3419.field_15251,
                    1.0F,
                    0.6F
            );

            // grabDuration is left at 0 here; the next grab sets it back to 40.
            sans_blue_bone_blaster$grabbedEntity = null;
        }
    }
}

/*
 * Defines a mob that a player claims by using a ketchup item on it. After that it follows the
 * player, targets class_1588 mobs near them and attacks by spawning a line of class_1669 toward
 * its target. Ownership is stored as a UUID string, saved under "SansOwner" and turned back into a
 * player by getOwner on each lookup. method_5773 and FollowOwnerGoal both depend on that lookup.
 */
package jalrarex.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1669;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import jalrarex.SansBlueBoneBlaster;

public class SansBlueBoneBlasterEntity extends class_1613 {
    /**
     * Registered when the class initializes, so the sound enters the registry the first time this
     * class is loaded. MOD_ID:skeletal_papyrus_line serves as both the registry id and the sound
     * id.
     */
    public static final class_3414 PAPYRUS_LINE_SOUND = class_2378.method_10230(
            class_7923.field_41172,
            class_2960.method_60655(SansBlueBoneBlaster.MOD_ID, "skeletal_papyrus_line"),
            class_3414.method_47908(class_2960.method_60655(SansBlueBoneBlaster.MOD_ID, "skeletal_papyrus_line"))
    );

    /**
     * Empty means no owner. Otherwise it holds the owning player's method_5845 string, which
     * getOwner parses with UUID.fromString.
     */
    private String ownerUuidString = "";
    /**
     * Used to grow the owner's box for the hostile search and as the class_1361 range. Squared to
     * 256, it is also the limit for squared-distance checks.
     */
    private static final double PROTECT_RANGE = 16.0;
    /**
     * Drops by one on each method_5773 call that gets past the field_9236 return. An attack fires
     * only at zero and then resets it to 80.
     */
    private int fangsCooldown = 0;

    public SansBlueBoneBlasterEntity(class_1299<? extends class_1613> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 50;
    }

    @Override
    protected void method_5959() {
        // Both selectors get an always-true predicate through method_35113 before the goals below
        // are added. The predicate therefore matches every goal that super.method_5959 registered.
        super.method_5959();
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);

        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(
                1,
                new FollowOwnerGoal(
                        this,
                        1.2D,
                        6.0F,
                        2.0F
                )
        );
        this.field_6201.method_6277(2, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(
                4,
                new class_1361(
                        this,
                        class_1657.class,
                        (float) PROTECT_RANGE
                )
        );
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
    }

    public static class_5132.class_5133 createSansBlueBoneBlasterAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23721, 5.0D)
                .method_26868(class_5134.field_23717, 32.0D)
                .method_26868(class_5134.field_23720, 0.35D)
                .method_26868(class_5134.field_52450, 32.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.method_5632(this.method_23317(), this.method_23318(), this.method_23321());

        // All owner, targeting and attack logic below is skipped when field_9236 is set.
        if (this.method_37908().field_9236) {
            return;
        }

        // кулдаун зубов
        if (this.fangsCooldown > 0) {
            this.fangsCooldown--;
        }

        // защита владельца
        class_1657 owner = getOwner();
        if (owner != null) {
            // The owner's method_6065 result is targeted only if it is a class_1588, passes
            // method_5805 and is within squared distance 256. This check runs on every call, so it
            // can replace a target chosen earlier.
            class_1309 attacker = owner.method_6065();
            if (attacker instanceof class_1588 hostile) {
                if (hostile.method_5805() && this.method_5858(hostile) < PROTECT_RANGE * PROTECT_RANGE) {
                    this.method_5980(hostile);
                }
            }

            class_1309 currentTarget = this.method_5968();
            // A search runs only when there is no target, the target fails method_5805, or it is a
            // player. As a result, a player target is replaced whenever a hostile is near the
            // owner.
            if (currentTarget == null || !currentTarget.method_5805() || currentTarget instanceof class_1657) {
                class_238 box = owner.method_5829().method_1014(PROTECT_RANGE);
                List<class_1588> hostiles = this.method_37908().method_8390(
                        class_1588.class,
                        box,
                        e -> e.method_5805() && e != this
                );

                class_1588 closest = null;
                double closestDist = Double.MAX_VALUE;

                // Picks the hostile nearest the owner, not this entity. The strict < keeps the
                // first hostile on a tie. An empty list leaves closest null, so the target stays
                // as it is.
                for (class_1588 e : hostiles) {
                    double d = e.method_5858(owner);
                    if (d < closestDist) {
                        closestDist = d;
                        closest = e;
                    }
                }

                if (closest != null) {
                    this.method_5980(closest);
                }
            }
        }

        // триггерим атаку по цели
        class_1309 currentTarget = this.method_5968();
        if (currentTarget instanceof class_1588 target && target.method_5805()) {
            double dist = this.method_5858(target);
            // 64.0 is a squared distance, so an attack fires within 8 of the target. That allows
            // at most one attack per 80 calls.
            if (dist < 64.0 && this.fangsCooldown == 0) {
                this.spawnFangsAttack(target);
                this.fangsCooldown = 80; // перезарядка
            }
        }
    }

    public boolean method_5972() {
        return false;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Ketchup replaces any earlier owner with this player. One item is used up unless the
        // player's method_68878 is true.
        if (stack.method_31574(SansBlueBoneBlaster.KETCHUP_ITEM)) {
            if (!this.method_37908().field_9236) {
                this.setOwner(player);

                if (!player.method_68878()) {
                    stack.method_7934(1);
                }

                this.method_37908().method_43128(
                        null,
                        this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14709,
                        class_3419.field_15254,
                        0.8F, 1.2F
                );
            }
            // The same result is returned even when field_9236 is set, so super.method_5992 is
            // never reached while ketchup is held.
            return class_1269.field_5812;
        }

        return super.method_5992(player, hand);
    }

    private void spawnFangsAttack(class_1309 target) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        final double minY = Math.min(target.method_23318(), this.method_23318());

        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // yaw is the angle toward the target in degrees minus 90, and yaw + 90 below restores that
        // angle. This puts every fang on the line toward the target, at the lower of the two Y
        // values. For dx = 3 and dz = 4 the angle is about 53.13, which gives a cos of 0.6 and a
        // sin of 0.8.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;

        for (int i = 0; i < 6; i++) {
            // Distances run 1.0, 2.2, 3.4, 4.6, 5.8 and 7.0, and the sixth constructor argument
            // runs 0 to 10 in steps of 2. With dx = 3 and dz = 4, the first fang lands at offset
            // (0.6, 0.8) and the last at (4.2, 5.6).
            double distance = 1.0 + i * 1.2;
            double x = this.method_23317() + Math.cos(Math.toRadians(yaw + 90)) * distance;
            double z = this.method_23321() + Math.sin(Math.toRadians(yaw + 90)) * distance;

            class_1669 fangs = new class_1669(
                    serverWorld,
                    x,
                    minY,
                    z,
                    yaw,
                    i * 2,
                    this
            );

            serverWorld.method_8649(fangs);
        }
    }

    private void setOwner(class_1657 player) {
        this.ownerUuidString = player.method_5845();
    }

    private class_1657 getOwner() {
        // Returns null when there is no owner, the world is not a class_3218, the string is not a
        // valid UUID, or method_66347 finds no class_1657.
        if (this.ownerUuidString.isEmpty()) return null;

        class_1937 world = this.method_37908();
        if (!(world instanceof class_3218 serverWorld)) return null;

        try {
            UUID uuid = UUID.fromString(this.ownerUuidString);
            class_1297 entity = serverWorld.method_66347(uuid);
            if (!(entity instanceof class_1657 player)) return null;
            return player;
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The key is written only for an owned entity, and a missing key reads back as "", so an
        // unowned entity loads as unowned.
        if (!this.ownerUuidString.isEmpty()) {
            nbt.method_10582("SansOwner", this.ownerUuidString);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.ownerUuidString = nbt.method_10558("SansOwner").orElse("");
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15200;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14879;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14877;
    }

    /**
     * Walks toward the owner while getOwner resolves one. It starts only beyond maxDistance and
     * keeps going until within minDistance, with squared limits of 36 and 4 as configured. The gap
     * between the two limits stops it from toggling at a single boundary.
     */
    private static class FollowOwnerGoal extends class_1352 {
        private final SansBlueBoneBlasterEntity sans;
        private final double speed;
        private final float maxDistance;
        private final float minDistance;

        public FollowOwnerGoal(SansBlueBoneBlasterEntity sans, double speed, float maxDistance, float minDistance) {
            this.sans = sans;
            this.speed = speed;
            this.maxDistance = maxDistance;
            this.minDistance = minDistance;
        }

        @Override
        public boolean method_6264() {
            class_1657 owner = sans.getOwner();
            if (owner == null) return false;
            return sans.method_5858(owner) > maxDistance * maxDistance;
        }

        @Override
        public boolean method_6266() {
            class_1657 owner = sans.getOwner();
            if (owner == null) return false;
            return sans.method_5858(owner) > minDistance * minDistance;
        }

        @Override
        public void method_6268() {
            class_1657 owner = sans.getOwner();
            if (owner == null) return;
            // The path to the owner is requested again on every call, so it follows an owner who
            // is moving.
            sans.method_5942().method_6335(owner, speed);
        }

        @Override
        public void method_6270() {
            sans.method_5942().method_6340();
        }
    }
}

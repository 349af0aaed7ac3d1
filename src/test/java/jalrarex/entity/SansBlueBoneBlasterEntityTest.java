/*
 * Drives one Sans entity in a stubbed server world, tick by tick, and checks taming with ketchup
 * and saving the owner, choosing and following targets, each attack's damage, effects, sounds,
 * particles, range and cool-down, dodging hits, and staying passive on a client world. JUnit makes
 * a new instance per test, so the world, the owner player and Sans are fresh each time. The
 * helpers place entities at y 0 and give hostiles 1000 health so that damage can be read off. tick
 * advances only Sans, and no other entity is ticked.
 */
package jalrarex.entity;

import static jalrarex.SansBlueBoneBlaster.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1269;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1352;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1669;
import net.minecraft.class_1677;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4048;

class SansBlueBoneBlasterEntityTest {
	private static final class_1299<class_1613> SKELETON = new class_1299<>(class_1613::new, class_1311.field_6294, class_4048.method_18385(0.6F, 1.99F));
	private final class_3218 world = new class_3218();
	/**
	 * Stands 3 blocks from Sans but is a plain player until a test feeds Sans ketchup.
	 */
	private final class_1657 owner = spawn(new class_1657(world, false), 0, 3);
	private final SansBlueBoneBlasterEntity sans = spawn(SansBlueBoneBlaster_ENTITY.create(world), 0, 0);

	private <T extends class_1297> T spawn(T entity, double x, double z) {
		entity.method_23327(x, 0, z);
		entity.method_37908().method_8649(entity);
		return entity;
	}

	private class_1613 hostile(double x, double z) {
		class_1613 hostile = spawn(new class_1613(SKELETON, world), x, z);
		hostile.method_6033(1000.0F);
		return hostile;
	}

	/**
	 * Makes a hostile at that distance along z the target and runs one tick; the attack tests show
	 * that every attack in range fires on that first tick.
	 */
	private class_1613 attackedAt(double distance) {
		class_1613 target = hostile(0, distance);
		sans.method_5980(target);
		tick(1);
		return target;
	}

	/**
	 * A stack of two lets a test see whether one ketchup was used up.
	 */
	private class_1269 useOnSans(class_1657 player, class_1792 item) {
		player.hands[0] = new class_1799(item, 2);
		return sans.method_5992(player, class_1268.field_5808);
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) sans.method_5773();
	}

	private int played(class_3414 sound) { return Collections.frequency(world.sounds, sound); }

	private long spawned(Class<?> type) { return world.entities.stream().filter(type::isInstance).count(); }

	/**
	 * Returns the owner's UUID string, or null when no SansOwner key was written.
	 */
	private String ownerSaved() {
		class_2487 nbt = new class_2487();
		sans.method_5652(nbt);
		return nbt.method_10558("SansOwner").orElse(null);
	}

	@Test
	void ketchupMakesThePlayerItsOwner() {
		assertEquals(class_1269.field_5812, useOnSans(owner, KETCHUP_ITEM));
		assertEquals(1, owner.hands[0].count);
		assertEquals(1, played(class_3417.field_14709));
		assertEquals(owner.method_5845(), ownerSaved());
	}

	@Test
	void aCreativePlayerKeepsTheKetchupAndAnotherItemDoesNotTame() {
		class_1657 creative = spawn(new class_1657(world, true), 0, 3);
		useOnSans(creative, KETCHUP_ITEM);
		assertEquals(2, creative.hands[0].count);
		assertEquals(class_1269.field_5811, useOnSans(owner, SansBlueBoneBlaster_ENTITY_SPAWN_EGG));
		assertEquals(creative.method_5845(), ownerSaved());
	}

	@Test
	void sansTargetsTheHostileThatHurtItsOwner() {
		useOnSans(owner, KETCHUP_ITEM);
		// A nearer hostile that did no harm, so the attacker at 14 must be chosen for hurting the
		// owner, not for being close.
		hostile(0, 5);
		class_1613 attacker = hostile(0, 14);
		owner.method_64397(world, attacker.method_48923().method_48812(attacker), 1.0F);
		tick(1);
		assertSame(attacker, sans.method_5968());
	}

	@Test
	void aPlayerAsTargetGivesWayToTheHostileNearestTheOwnerButNeverSansItself() {
		useOnSans(owner, KETCHUP_ITEM);
		// The player at z -2 is the first target; the hostiles at z 8 and 12 are 5 and 9 blocks
		// from the owner at z 3, so the one at 8 must win.
		class_1657 player = spawn(new class_1657(world, false), 0, -2);
		player.method_6033(1000.0F);
		sans.method_5980(player);
		class_1613 nearest = hostile(0, 8);
		hostile(0, 12);
		tick(1);
		assertSame(nearest, sans.method_5968());
	}

	@Test
	void evokerFangsRiseInALineTowardAHostileTarget() {
		// A 3-4-5 triangle: the target is 5 blocks away in the direction (0.6, 0.8), then raised
		// to y 1, yet the fangs must stay at Sans's y 0.
		class_1613 target = hostile(3, 4);
		target.method_23327(3, 1, 4);
		sans.method_5980(target);
		tick(1);
		List<class_1669> fangs = world.entities.stream().filter(class_1669.class::isInstance).map(class_1669.class::cast).toList();
		assertEquals(6, fangs.size());
		for (int i = 0; i < 6; i++) {
			class_1669 fang = fangs.get(i);
			// Fang i stands 1.0 + 1.2 i blocks out and waits 2 i ticks, so the last, i = 5, is 7.0
			// out at (4.2, 5.6) with a warm-up of 10.
			double distance = 1.0 + i * 1.2;
			assertEquals(0.6 * distance, fang.method_23317(), 1e-5);
			assertEquals(0.0, fang.method_23318());
			assertEquals(0.8 * distance, fang.method_23321(), 1e-5);
			assertEquals(2 * i, fang.warmup);
		}
	}

	@Test
	void sansFollowsItsOwnerOnlyFromAfarAndStopsClose() {
		owner.method_23327(0, 0, 10);
		tick(1);
		assertNull(sans.method_5942().target);
		useOnSans(owner, KETCHUP_ITEM);
		tick(1);
		assertSame(owner, sans.method_5942().target);
		assertEquals(1.2, sans.method_5942().speed);
		// Within ten more ticks Sans must come within 2 blocks (squared distance 4) and drop its
		// navigation target.
		tick(10);
		assertNull(sans.method_5942().target);
		assertTrue(sans.method_5858(owner) <= 4.0);
	}

	/**
	 * The loaded Sans is 13 blocks from the owner, far enough to follow at once, so its navigation
	 * target after one tick shows whether an owner was read.
	 */
	private class_1297 followedAfterLoading(class_2487 nbt) {
		SansBlueBoneBlasterEntity loaded = spawn(SansBlueBoneBlaster_ENTITY.create(world), 0, -10);
		loaded.method_5749(nbt);
		loaded.method_5773();
		return loaded.method_5942().target;
	}

	@Test
	void theOwnerIsKeptInSaves() {
		useOnSans(owner, KETCHUP_ITEM);
		class_2487 nbt = new class_2487();
		sans.method_5652(nbt);
		assertSame(owner, followedAfterLoading(nbt));
	}

	@Test
	void aSaveWithoutOrWithAMalformedOwnerLoadsAsNoOwner() {
		assertNull(ownerSaved());
		class_2487 malformed = new class_2487();
		malformed.method_10582("SansOwner", "not-a-uuid");
		assertNull(followedAfterLoading(new class_2487()));
		assertNull(followedAfterLoading(malformed));
	}

	@Test
	void sansDodgesTwoHundredHitsThenDiesAtTheNext() {
		class_1613 attacker = hostile(0, 5);
		// Each of the first 200 hits is refused, moves Sans by at most 3 on x and z and between -2
		// and +1 on y, and plays the hurt sound once.
		for (int hit = 0; hit < 200; hit++) {
			class_243 before = sans.method_19538();
			assertFalse(sans.method_64397(world, attacker.method_48923().method_48812(attacker), 1.0F));
			class_243 moved = sans.method_19538().method_1020(before);
			assertTrue(Math.abs(moved.field_1352) <= 3 && Math.abs(moved.field_1350) <= 3 && moved.field_1351 >= -2 && moved.field_1351 <= 1);
		}
		assertTrue(sans.method_5805());
		assertEquals(200, played(class_3417.field_14879));
		// The 201st hit lands, kills Sans, records the attacker and plays the papyrus line once.
		assertTrue(sans.method_64397(world, attacker.method_48923().method_48812(attacker), 1.0F));
		assertFalse(sans.method_5805());
		assertSame(attacker, sans.method_6065());
		assertEquals(1, played(SansBlueBoneBlasterEntity.PAPYRUS_LINE_SOUND));
		// Hitting back with Sans as the source costs exactly the 1 damage dealt, so 1000 falls to
		// 999.
		assertTrue(attacker.method_64397(world, sans.method_48923().method_48812(sans), 1.0F));
		assertEquals(999.0F, attacker.getHealth());
	}

	@Test
	void aBlueBoneHurtsWhatMovesAcrossItsPathAndSparesWhatStandsStill() {
		attackedAt(10);
		class_1613 moving = hostile(0, 3);
		moving.method_5762(0.1, 0, 0);
		class_1613 still = hostile(0, 5);
		class_1657 walker = spawn(new class_1657(world, false), 0, 4);
		// The walker's x has changed by 0.2 since the last tick, while the owner player's has not,
		// so the owner counts as standing still.
		walker.field_6014 = -0.2; // walked since the last tick: a server sees no velocity on a player
		tick(11);
		// Three hits of 3 each: the walker falls from 20 to 11 and the moving hostile from 1000 to
		// 991, while the still entities keep full health.
		assertEquals(20.0F - 3 * 3, walker.getHealth());
		assertEquals(20.0F, owner.getHealth());
		assertEquals(1000.0F - 3 * 3, moving.getHealth());
		assertEquals(new class_1293("poison", 100, 1), moving.effects.get("poison"));
		assertSame(sans, moving.method_6065());
		assertEquals(1000.0F, still.getHealth());
		assertTrue(still.effects.isEmpty());
		assertTrue(world.particles.contains("soul_fire_flame"));
	}

	@Test
	void theGasterBlasterFiresAFireballAndHurtsTheTarget() {
		// At 15 blocks the fireball's 10 damage is all the target takes on the first tick.
		class_1613 target = attackedAt(15);
		class_1677 fireball = (class_1677) world.entities.stream().filter(class_1677.class::isInstance).findFirst().orElseThrow();
		// The fireball starts at Sans's x 0 and z 0, half of its 1.99 height plus 0.5 up (1.495),
		// with a unit velocity straight along z toward the target.
		assertEquals(List.of(0.0, 0.0), List.of(fireball.method_23317(), fireball.method_23321()));
		assertEquals(1.99 / 2 + 0.5, fireball.method_23318(), 1e-5); // from the body
		assertEquals(List.of(0.0, 0.0, 1.0), List.of(fireball.method_18798().field_1352, fireball.method_18798().field_1351, fireball.method_18798().field_1350));
		assertEquals(990.0F, target.getHealth());
		assertEquals(Map.of("poison", new class_1293("poison", 60, 0)), target.effects);
		assertEquals(1, played(class_3417.field_14970));
		assertTrue(world.particles.contains("end_rod"));
	}

	@Test
	void aThrownBoneHurtsTheTarget() {
		class_1613 target = attackedAt(13);
		// At 13 blocks the fireball (10) and a thrown bone (20) both hit, leaving 970; the two
		// sounds come from the thrown bone and the blue bone, which share that sound.
		assertEquals(1000.0F - 10 - 20, target.getHealth());
		// Effects are keyed by name, so only one poison entry remains, and it must be the thrown
		// bone's.
		assertEquals(new class_1293("poison", 80, 1), target.effects.get("poison"));
		assertEquals(2, played(class_3417.field_14633));
		assertTrue(world.particles.contains("crit"));
	}

	@Test
	void telekinesisHoldsTheTargetThenFlingsIt() {
		class_1613 target = attackedAt(11);
		assertEquals(new class_1293("slowness", 60, 4), target.effects.get("slowness"));
		assertEquals(new class_1293("levitation", 40, 0), target.effects.get("levitation"));
		assertEquals(1, played(class_3417.field_14858));
		assertTrue(world.particles.contains("soul"));
		// The target gets no push along z for 39 more ticks; on the 41st tick overall it is flung
		// and takes 8 from the fling plus 20 from a thrown bone, which is due again after its
		// 40-tick cool-down.
		tick(39);
		assertEquals(0.0, target.method_18798().field_1350);
		float health = target.getHealth();
		tick(1);
		assertEquals(List.of(0.0, 1.0, 2.5), List.of(target.method_18798().field_1352, target.method_18798().field_1351, target.method_18798().field_1350));
		assertTrue(target.field_6007);
		assertEquals(8 + 20, health - target.getHealth()); // the fling, then the next thrown bone
		assertEquals(1, played(class_3417.field_14895));
	}

	@Test
	void aHeldTargetThatDiesIsLetGo() {
		class_1613 target = attackedAt(11);
		// A target at 0 health is let go: it gets no upward velocity and the fling sound never
		// plays.
		target.method_6033(0.0F);
		tick(40);
		assertEquals(0.0, target.method_18798().field_1351);
		assertEquals(0, played(class_3417.field_14895));
	}

	@Test
	void noAttackReachesBeyondItsRange() {
		// Each distance lies just past one attack's reach (fangs, telekinesis, thrown bones, blue
		// bones, fireballs), and each attack is detected by its own entity, sound or particle.
		Map<Double, Predicate<SansBlueBoneBlasterEntityTest>> attacks = Map.of(
				8.5, test -> test.spawned(class_1669.class) > 0,
				12.5, test -> test.played(class_3417.field_14858) > 0,
				14.5, test -> test.world.particles.contains("crit"),
				16.5, test -> test.played(class_3417.field_14633) > 0,
				20.5, test -> test.spawned(class_1677.class) > 0);
		attacks.forEach((distance, attack) -> {
			// A fresh instance per distance, so attacks from another run cannot be counted.
			SansBlueBoneBlasterEntityTest beyond = new SansBlueBoneBlasterEntityTest();
			beyond.attackedAt(distance);
			assertFalse(attack.test(beyond), "an attack reached " + distance);
		});
	}

	// fangs, blue bones, fireballs, thrown bones, telekinesis
	private List<Long> attacks() {
		// Blue bones are the shared sound's plays minus the thrown bones' crit particles; fangs
		// are counted in volleys of 6.
		long thrownBones = Collections.frequency(world.particles, "crit");
		return List.of(spawned(class_1669.class) / 6, played(class_3417.field_14633) - thrownBones, spawned(class_1677.class), thrownBones, (long) played(class_3417.field_14858));
	}

	@Test
	void eachAttackWaitsForItsCoolDown() {
		sans.method_5980(hostile(0, 5));
		// With the target at 5 all attacks fire by tick 40, and each repeats one cool-down after
		// its first use: thrown bones at 41 (40), blue bones at 61 (60), fangs and fireballs at 81
		// (80), telekinesis at 121 (120).
		Map<Integer, List<Long>> expected = new TreeMap<>(Map.of(
				40, List.of(1L, 1L, 1L, 1L, 1L), 41, List.of(1L, 1L, 1L, 2L, 1L),
				60, List.of(1L, 1L, 1L, 2L, 1L), 61, List.of(1L, 2L, 1L, 2L, 1L),
				80, List.of(1L, 2L, 1L, 2L, 1L), 81, List.of(2L, 2L, 2L, 3L, 1L),
				120, List.of(2L, 2L, 2L, 3L, 1L), 121, List.of(2L, 3L, 2L, 4L, 2L)));
		int ticked = 0;
		for (Map.Entry<Integer, List<Long>> checkpoint : expected.entrySet()) {
			// Ticks only up to the next checkpoint; the TreeMap keeps the checkpoints in ascending
			// order.
			tick(checkpoint.getKey() - ticked);
			ticked = checkpoint.getKey();
			assertEquals(checkpoint.getValue(), attacks(), "after " + ticked + " ticks");
		}
	}

	@Test
	void theClientRunsNoServerSideAttack() {
		class_1937 client = new class_1937(true);
		SansBlueBoneBlasterEntity onClient = spawn(SansBlueBoneBlaster_ENTITY.create(client), 0, 0);
		class_1613 target = spawn(new class_1613(SKELETON, client), 0, 5);
		onClient.method_5980(target);
		onClient.method_5773();
		onClient.method_5773();
		// Two ticks spawn nothing, play nothing, and leave the target at its default 20 health
		// with no effects.
		assertEquals(2, client.entities.size());
		assertTrue(client.sounds.isEmpty());
		assertEquals(20.0F, target.getHealth());
		assertTrue(target.effects.isEmpty());
	}

	@Test
	void sansIsASkeletonMobWithItsGoalsSoundsAndExperience() {
		assertEquals(List.of("0 class_1347", "1 FollowOwnerGoal", "2 class_1366", "3 class_1394", "4 class_1361", "5 class_1376"), goals(sans.field_6201.goals));
		assertEquals(List.of("1 class_1399"), goals(sans.field_6185.goals));
		assertEquals(List.of(class_3417.field_15200, class_3417.field_14879, class_3417.field_14877), List.of(sans.method_5994(), sans.method_6011(null), sans.method_6002()));
		assertFalse(sans.method_5972());
		assertEquals(50, sans.field_6194);
	}

	/**
	 * Writes each goal as its priority and simple class name in list order, so a changed priority,
	 * order or goal class fails the comparison.
	 */
	private static List<String> goals(List<Map.Entry<Integer, class_1352>> goals) { return goals.stream().map(goal -> goal.getKey() + " " + goal.getValue().getClass().getSimpleName()).toList(); }
}

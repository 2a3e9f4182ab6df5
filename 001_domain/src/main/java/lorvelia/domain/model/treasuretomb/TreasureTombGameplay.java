/*
 * Holds one player's game state: inventory, config, and the current round, which is either a forge
 * round or a chest round. Each generateRound overload first checks the bet against the configured
 * denominations, then replaces the current round. unveilSelectedChest works only on a chest round
 * and forge works only on a forge round; each checks the round type and throws a 400
 * ValidationException on a mismatch. Fragments move through the inventory: chest rounds add them
 * after the fifth chest, and forge removes the three the round was built with.
 */
package lorvelia.domain.model.treasuretomb;

import io.vertx.core.json.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.treasuretomb.config.TreasureTombConfig;
import lorvelia.domain.model.treasuretomb.treasures.FragmentRelic;
import lorvelia.domain.model.treasuretomb.treasures.Treasure;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.math3.random.MersenneTwister;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * The unique compound index on partner code and player id allows at most one stored gameplay per
 * player per partner.
 */
@Document(collection = "TREASURETOMBGAMEPLAY")
@TypeAlias("TREASURETOMBGAMEPLAY")
@CompoundIndex(def = "{config.partnerCode : 1, config.playerId : 1}", unique = true)
public class TreasureTombGameplay {

    @Id
    private String id;
    private Inventory inventory;

    private TreasureTombConfig config;

    /**
     * The round is stored in its own collection and linked by reference, so changes to a round
     * need their own save.
     */
    @DBRef
    private TreasureTombRound round;

    private LocalDateTime lastTxTime;

    private TreasureTombGameplay() {}

    /**
     * Twelve chest ids: the first number is 0 to 2 and the second is 0 to 3, giving a
     * three-by-four grid; only these strings pass unveilSelectedChest.
     */
    @Transient
    private static final List<String> VALID_CHEST_IDS = Arrays.asList(
            "0-0", "0-1", "0-2", "0-3",
            "1-0", "1-1", "1-2", "1-3",
            "2-0", "2-1", "2-2", "2-3");

    /**
     * Builds a new gameplay with a random UUID, a config parsed from the JSON and an empty
     * inventory; round and lastTxTime stay null until set.
     */
    public static TreasureTombGameplay create(JsonObject jsonConfig) {
        TreasureTombGameplay gameplay = new TreasureTombGameplay();
        gameplay.id = UUID.randomUUID().toString();
        gameplay.config = new TreasureTombConfig(jsonConfig);
        gameplay.inventory = new Inventory();

        return gameplay;
    }

    public void updateConfig(JsonObject jsonConfig) {
        config = new TreasureTombConfig(jsonConfig);
    }

    /**
     * Starts a forge round from exactly three fragments, and only if the inventory holds all of
     * them; the fragments are not removed here but later in forge.
     */
    public void generateRound(FragmentRelic[] fragments, long bet) {
        validateBet(bet);
        if (fragments.length != 3) {
            throw new ValidationException(400, "Invalid Fragment Size");
        } else if (!inventory.hasEnoughFragments(fragments)) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (FragmentRelic fr : fragments) {
                sb.append(fr.getSubtype());
                sb.append(",");
            }
            sb.append("]");

            throw new ValidationException(400, "Not Enough Fragments. Inventory has only " + inventory.getFragmentsAsArray().encodePrettily() + ", but trying to forge " + sb.toString());
        }

        round = ForgeRound.newInstance(config, bet, fragments);
    }

    /**
     * Starts a chest round with the twister supplied, after the bet check; any previous round is
     * replaced without further checks.
     */
    public void generateRound(MersenneTwister twister, long bet) {
        validateBet(bet);
        round = ChestRound.newInstance(config, twister, bet);
    }

    /**
     * Checks run in order: round type, then chest and round ids, then the five-chest cap, then
     * whether the chest is already open. For example, a request with "3-0" fails the id check
     * because row 3 is not in the list.
     */
    public Chest unveilSelectedChest(MersenneTwister twister, String chestId, String roundId) {

        if (!(round instanceof ChestRound)) {
            throw new ValidationException(400, "Round Not Chest Round");
        } else if (StringUtils.isBlank(chestId) || !VALID_CHEST_IDS.contains(chestId) ||
                StringUtils.isBlank(roundId) || !roundId.equals(round.getId())) {
            throw new ValidationException(400, "Invalid Chest ID or Round ID");
        }

        ChestRound chestRound = (ChestRound) round;
        if (chestRound.getChests().size() == 5) {
            throw new ValidationException(400, "Number of chest opened is already max");
        }

        if (chestRound.isChestOpened(chestId)) {
            throw new ValidationException(400, "Chest " + chestId + " Already Opened");
        }

        Chest chest = chestRound.openChest(chestId, twister);
        // Once the fifth chest is opened, the round forges same-rarity relics, and each leftover
        // fragment chest adds three copies of its fragment type to the inventory.
        if (chestRound.getChests().size() == 5) {
            chestRound.forgeRelicsWithSameRarity();
            for (Chest leftOverChest : chestRound.getLeftOverChestFragment()) {
                FragmentRelic fr = new FragmentRelic(FragmentType.of(leftOverChest.getTreasure().getSubtype()));
                for (int x = 0; x < 3; x++) {
                    inventory.add(fr);
                }
            }
        }

        return chest;
    }

    /**
     * Removes the round's fragments from the inventory before forging, so the result is drawn only
     * after the spend is recorded.
     */
    public Treasure forge(MersenneTwister twister) {
        if (!(round instanceof ForgeRound)) {
            throw new ValidationException(400, "Round Not Forge Round");
        }

        ForgeRound forgeRound = (ForgeRound) round;

        inventory.use(forgeRound.getFragments());

        return forgeRound.forge(twister);
    }

    /**
     * A bet must be positive and equal one of the configured denominations; for example, with
     * denominations 10 and 50, a bet of 20 is rejected.
     */
    private void validateBet(long bet) {
        if (bet <= 0) {
            throw new ValidationException(400, "Invalid Bet " + bet);
        }

        for (long allowedDenoms : config.getBetDenoms()) {
            if (allowedDenoms == bet) {
                return;
            }
        }

        throw new ValidationException(400, "Invalid Bet " + bet);
    }

    public String getId() {
        return id;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public TreasureTombConfig getConfig() {
        return config;
    }

    public TreasureTombRound getRound() {
        return round;
    }

    public LocalDateTime getLastTxTime() {
        return lastTxTime;
    }

    /**
     * Stamps the same UTC time on the gameplay and on its round, so it must be called only after a
     * round exists.
     */
    public void updateLastTxTime() {
        lastTxTime = LocalDateTime.now(ZoneId.of("UTC"));
        round.updateLastTxTime(lastTxTime);
    }
}

/*
 * Converts an LcbjRound into a flat transfer object for one turn. convert builds the dealer hand
 * and each player hand as separate DTOs through the two static helpers, then passes them, the
 * round's identifiers, its amounts and its available actions through the nested builder. The
 * helpers copy values out of the round one at a time and hand over no nested DTO from the round.
 * The builder and the setters fill the same fields, so an instance can also be assembled or
 * changed field by field.
 */
package lorvelia.domain.dto.lcbj;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import lorvelia.domain.datatype.lcbj.PlayerAction;
import lorvelia.domain.datatype.lcbj.PlayerLastAction;
import lorvelia.domain.model.lcbj.LcbjRound;

public class LcbjTakeTurnDto {

    private String partnerCode;
    private String playerId;
    private String currency;
    private long balance;
    private String sessionId;
    /**
     * In convert this is filled from the round's gameplay id, not from a separate table value.
     */
    private String tableId;
    private String roundId;
    private long totalBetAmount;
    private LcbjDealerHandDto dealerHand;
    private List<LcbjPlayerHandDto> playerHands;
    private int currentHandIndex;
    private List<PlayerAction> availableActions;
    private PlayerLastAction lastAction;

    /**
     * Each call returns a new builder, and each builder owns one new, empty DTO.
     */
    public static LcbjTakeTurnDtoBuilder builder() {
        return new LcbjTakeTurnDtoBuilder();
    }

    public static class LcbjTakeTurnDtoBuilder {
        /**
         * Every builder method writes straight into this single instance, so a field that is never
         * set keeps its Java default: null, 0 or false.
         */
        private LcbjTakeTurnDto lcbjTakeTurnDto = new LcbjTakeTurnDto();

        public LcbjTakeTurnDtoBuilder partnerCode(String partnerCode) {
            lcbjTakeTurnDto.partnerCode = partnerCode;
            return this;
        }

        public LcbjTakeTurnDtoBuilder playerId(String playerId) {
            lcbjTakeTurnDto.playerId = playerId;
            return this;
        }

        public LcbjTakeTurnDtoBuilder currency(String currency) {
            lcbjTakeTurnDto.currency = currency;
            return this;
        }

        public LcbjTakeTurnDtoBuilder balance(long balance) {
            lcbjTakeTurnDto.balance = balance;
            return this;
        }

        public LcbjTakeTurnDtoBuilder sessionId(String sessionId) {
            lcbjTakeTurnDto.sessionId = sessionId;
            return this;
        }

        public LcbjTakeTurnDtoBuilder tableId(String tableId) {
            lcbjTakeTurnDto.tableId = tableId;
            return this;
        }

        public LcbjTakeTurnDtoBuilder roundId(String roundId) {
            lcbjTakeTurnDto.roundId = roundId;
            return this;
        }

        public LcbjTakeTurnDtoBuilder totalBetAmount(long totalBetAmount) {
            lcbjTakeTurnDto.totalBetAmount = totalBetAmount;
            return this;
        }

        public LcbjTakeTurnDtoBuilder dealerHand(LcbjDealerHandDto dealerHand) {
            lcbjTakeTurnDto.dealerHand = dealerHand;
            return this;
        }

        public LcbjTakeTurnDtoBuilder playerHands(List<LcbjPlayerHandDto> playerHands) {
            lcbjTakeTurnDto.playerHands = playerHands;
            return this;
        }

        public LcbjTakeTurnDtoBuilder currentHandIndex(int currentHandIndex) {
            lcbjTakeTurnDto.currentHandIndex = currentHandIndex;
            return this;
        }

        public LcbjTakeTurnDtoBuilder availableActions(List<PlayerAction> availableActions) {
            lcbjTakeTurnDto.availableActions = availableActions;
            return this;
        }

        public LcbjTakeTurnDtoBuilder lastAction(PlayerLastAction lastAction) {
            lcbjTakeTurnDto.lastAction = lastAction;
            return this;
        }

        /**
         * Returns the same instance every time and makes no copy. Calling a builder method after
         * build therefore changes the object already returned.
         */
        public LcbjTakeTurnDto build() {
            return lcbjTakeTurnDto;
        }
    }

    /**
     * Builds the two hand DTOs first and then chooses the last action, so all parts are ready
     * before the builder chain runs.
     */
    public static LcbjTakeTurnDto convert(LcbjRound lcbjRound) {
        LcbjDealerHandDto dealerHandDto = convertToDealerHandDto(lcbjRound);
        List<LcbjPlayerHandDto> playerHandDtoList = convertToPlayerHandDtoList(lcbjRound);
        // Use an empty last action unless the round's last action carries an action
        PlayerLastAction lastAction = new PlayerLastAction();
        // lcbjRound.getLastAction() must not be null, because its action is read directly. When
        // that action is null, the fresh PlayerLastAction made above is kept.
        if (null != lcbjRound.getLastAction().getAction()) {
            lastAction = lcbjRound.getLastAction();
        }

        // roundId takes the round's own id, tableId takes its gameplay id, and totalBetAmount
        // takes its total bet.
        return LcbjTakeTurnDto.builder()
                .partnerCode(lcbjRound.getPartnerCode())
                .playerId(lcbjRound.getPlayerId())
                .currency(lcbjRound.getCurrency())
                .balance(lcbjRound.getBalance())
                .availableActions(lcbjRound.getAvailableActions())
                .sessionId(lcbjRound.getSessionId())
                .tableId(lcbjRound.getGameplayId())
                .roundId(lcbjRound.getId())
                .totalBetAmount(lcbjRound.getTotalBet())
                .currentHandIndex(lcbjRound.getCurrentHandIndex())
                .dealerHand(dealerHandDto)
                .playerHands(playerHandDtoList)
                .lastAction(lastAction)
                .build();
    }

    /**
     * Copies each dealer card into a new LcbjCardDto with suit, rank, value and score, in the
     * order the round returns them. The DTO's getCards() list must be non-null and must accept
     * additions.
     */
    public static LcbjDealerHandDto convertToDealerHandDto(LcbjRound lcbjRound) {
        LcbjDealerHandDto dealerHandDto = new LcbjDealerHandDto();
        lcbjRound.getDealerCards().forEach(card -> {
            dealerHandDto.getCards().add(new LcbjCardDto(card.getSuit(), card.getRank(), card.getValue(), card.getScore()));
        });
        // A null dealer status is skipped, so the DTO's status is left unset. Total and hard total
        // below are copied even when no card was dealt.
        if (lcbjRound.getDealerHandStatus() != null) {
            dealerHandDto.setStatus(lcbjRound.getDealerHandStatus().toString());
        }
        dealerHandDto.setTotal(lcbjRound.getDealerHandTotal());
        dealerHandDto.setHardTotal(lcbjRound.getDealerHandHardTotal());
        return dealerHandDto;
    }

    /**
     * Builds one DTO per player hand. The round's accessors are called with the same index, so
     * hand i of the round becomes the i-th element, with index i. If getPlayerHandsSize() is 0, an
     * empty list is returned.
     */
    public static List<LcbjPlayerHandDto> convertToPlayerHandDtoList(LcbjRound lcbjRound) {
        List<LcbjPlayerHandDto> playerHandDtoList = new ArrayList<>();
        // A sequential IntStream keeps the adds in index order. With two hands, the list holds
        // index 0 and then index 1.
        IntStream.range(0, lcbjRound.getPlayerHandsSize()).forEach(index -> {
            LcbjPlayerHandDto playerHandDto = new LcbjPlayerHandDto();
            playerHandDto.setIndex(index);
            playerHandDto.setLuckyCat(lcbjRound.isPlayerHandLuckyCat(index));
            playerHandDto.setDices(lcbjRound.getPlayerHandDices(index));
            playerHandDto.setPawNumb(lcbjRound.getPlayerHandPawNumb(index));
            lcbjRound.getPlayerHandCards(index).forEach(card -> {
                playerHandDto.getCards().add(new LcbjCardDto(card.getSuit(), card.getRank(), card.getValue(), card.getScore()));
            });
            playerHandDto.setTotal(lcbjRound.getPlayerHandTotal(index));
            playerHandDto.setHardTotal(lcbjRound.getPlayerHandHardTotal(index));
            // The result is only copied when present. Status, by contrast, has toString called on
            // it directly, so getPlayerHandStatus(index) must not be null for any index.
            if (lcbjRound.getPlayerHandResult(index) != null) {
                playerHandDto.setResult(lcbjRound.getPlayerHandResult(index).toString());
            }
            playerHandDto.setWin(lcbjRound.getPlayerHandWinAmount(index));
            playerHandDto.setDoubleDownAmount(lcbjRound.getPlayerHandDoubleDown(index));
            playerHandDto.setInsuranceAmount(lcbjRound.getPlayerHandInsurance(index));
            playerHandDto.setStatus(lcbjRound.getPlayerHandStatus(index).toString());
            playerHandDto.setBaseBetAmount(lcbjRound.getPlayerHandBaseBetAmount(index));
            playerHandDto.setPayout(lcbjRound.getPlayerHandPayout(index));
            playerHandDtoList.add(playerHandDto);
        });
        return playerHandDtoList;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public long getTotalBetAmount() {
        return totalBetAmount;
    }

    public void setTotalBetAmount(long totalBetAmount) {
        this.totalBetAmount = totalBetAmount;
    }

    public LcbjDealerHandDto getDealerHand() {
        return dealerHand;
    }

    public void setDealerHand(LcbjDealerHandDto dealerHand) {
        this.dealerHand = dealerHand;
    }

    public List<LcbjPlayerHandDto> getPlayerHands() {
        return playerHands;
    }

    public void setPlayerHands(List<LcbjPlayerHandDto> playerHands) {
        this.playerHands = playerHands;
    }

    public int getCurrentHandIndex() {
        return currentHandIndex;
    }

    public void setCurrentHandIndex(int currentHandIndex) {
        this.currentHandIndex = currentHandIndex;
    }


    public List<PlayerAction> getAvailableActions() {
        return availableActions;
    }

    public void setAvailableActions(List<PlayerAction> availableActions) {
        this.availableActions = availableActions;
    }

    public PlayerLastAction getLastAction() {
        return lastAction;
    }

    public void setLastAction(PlayerLastAction lastAction) {
        this.lastAction = lastAction;
    }
}

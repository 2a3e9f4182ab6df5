/*
 * Snapshot of a chest round's id, balance and bet, returned after a chest bet; of copies the
 * values once and nothing changes them afterwards.
 */
package lorvelia.domain.dto.treasuretomb;

import lorvelia.domain.model.treasuretomb.ChestRound;

public class ChestBetOutDto {

  private String roundId;
  private long balance;
  private long bet;

  public static ChestBetOutDto of(ChestRound round) {
    final ChestBetOutDto outDto = new ChestBetOutDto();
    outDto.roundId = round.getId();
    outDto.balance = round.getBalance();
    outDto.bet = round.getBet();
    return outDto;
  }

  public String getRoundId() {
    return roundId;
  }

  public long getBalance() {
    return balance;
  }

  public long getBet() {
    return bet;
  }
}

/*
 * Checks the quiz7 payout calculation against the multipliers stored for game NG-0099 at RTP 96. A
 * different stake goes on each of seven symbols. A drawn suit pays only its own symbol and its
 * colour, the joker pays only X, and the total adds up the won amounts.
 */
package lorvelia.domain.aggregate.quiz7;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.TreeMap;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.game.Q7GameConfig;
import lorvelia.domain.model.quiz7.PlayerBets;
import lorvelia.domain.model.quiz7.SymbolPayout;
import lorvelia.domain.model.quiz7.TotalPayout;
import lorvelia.domain.repo.slot.Q7GameRepository;

import org.junit.jupiter.api.Test;

class PayoutLogicTest {

    /**
     * A TreeMap orders entries by symbol, so toString gives a stable string to compare.
     */
    private static Map<String, Long> won(TotalPayout payout) {
        Map<String, Long> won = new TreeMap<>();
        for (SymbolPayout bet : payout.getBets()) {
            won.put(bet.getSymbol(), bet.getWonAmount());
        }
        return won;
    }

    @Test
    void paysTheDrawnSuitAndItsColourByTheConfiguredMultipliers() {
        Map<Q7GameConfig.CardColor, Double> multipliers = TestContext.bean(Q7GameRepository.class).getGame("NG-0099")
                .getGameConfig("96").getPayoutMultipliers();
        PlayerBets bets = new PlayerBets();
        bets.setS(100);
        bets.setH(200);
        bets.setC(300);
        bets.setD(400);
        bets.setX(500);
        bets.setRed(600);
        bets.setBlack(700);
        PayoutLogic logic = new PayoutLogic();

        TotalPayout clubs = logic.doWinCalculatiing(bets, "C", multipliers);
        // 2800 is the sum of the seven stakes, 100 through 700.
        assertEquals(2800, clubs.getTotalBet());
        assertEquals(7, clubs.getBets().size());
        // Each win is stake times multiplier. For example, 1365 is 1.95 times the 700 on BLACK,
        // and 1170 is 3.9 times the 300 on C.
        assertEquals("{BLACK=1365, C=1170, D=0, H=0, RED=0, S=0, X=0}", won(clubs).toString());
        assertEquals(1365 + 1170, clubs.getTotalWon());

        TotalPayout hearts = logic.doWinCalculatiing(bets, "H", multipliers);
        assertEquals("{BLACK=0, C=0, D=0, H=780, RED=1170, S=0, X=0}", won(hearts).toString());
        assertEquals(780 + 1170, hearts.getTotalWon());

        TotalPayout joker = logic.doWinCalculatiing(bets, "X", multipliers);
        // X pays 25 times its 500 stake, and neither colour is paid.
        assertEquals("{BLACK=0, C=0, D=0, H=0, RED=0, S=0, X=12500}", won(joker).toString());
        assertEquals(12500, joker.getTotalWon());
    }
}

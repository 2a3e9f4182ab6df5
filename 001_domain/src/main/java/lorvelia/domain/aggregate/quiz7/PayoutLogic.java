/*
 * Computes a player's payout for one drawn card symbol. The public method picks the drawn symbol
 * and its colour bet. The private helper reads those two bet amounts from PlayerBets by property
 * name, pays each positive one at its multiplier and strikes it from a working list. The public
 * method then adds a zero-payout entry for each symbol still on that list and stores all entries
 * in the TotalPayout.
 */
package lorvelia.domain.aggregate.quiz7;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lorvelia.domain.model.game.Q7GameConfig;
import lorvelia.domain.model.quiz7.PlayerBets;
import lorvelia.domain.model.quiz7.SymbolPayout;
import lorvelia.domain.model.quiz7.TotalPayout;

import org.apache.commons.beanutils.PropertyUtils;

public class PayoutLogic {

    /**
     * Adds up to two paid entries; won is a local copy, so resetting it to zero here never reaches
     * the caller.
     */
    private void doWinCalculatiing(PlayerBets playerBets, BigDecimal won,
            Map<Q7GameConfig.CardColor, Double> multipliers, List<SymbolPayout> listSymbolPayout, List<String> colorList,
            TotalPayout totalPayout, String symbol, String symbolColor) {
        long betsSymbolValue = 0;
        long betsSymbolColorValue = 0;
        // bet amounts are read from the PlayerBets property named after the lower-cased symbol
        try {
            // getSimpleProperty calls the matching getter, for example getBlack for BLACK. Any
            // reflection failure leaves both amounts at 0, and a failure on the symbol skips the
            // colour lookup too.
            if (symbol != null)
                betsSymbolValue = (long) PropertyUtils.getSimpleProperty(playerBets, symbol.toLowerCase());
            if (symbolColor != null)
                betsSymbolColorValue = (long) PropertyUtils.getSimpleProperty(playerBets, symbolColor.toLowerCase());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }

        if (betsSymbolValue > 0) {
            // Example: a bet of 100 at multiplier 1.95 gives won = 195.00. longValue() below drops
            // any fraction, so 100 at 1.955 records 195.
            won = won.add(mutiplyBigDeciaml(betsSymbolValue, multipliers.get(Q7GameConfig.getCardColor(symbol))));
            SymbolPayout symbolPayout = new SymbolPayout(symbol, betsSymbolValue, won.longValue());
            listSymbolPayout.add( symbolPayout);
            // remove(Object) drops the paid symbol so the closing loop does not list it a second
            // time.
            colorList.remove(symbol);
            totalPayout.addTotalWon(won);
            won = BigDecimal.ZERO;
        }

        if (betsSymbolColorValue > 0) {
            won = won.add(mutiplyBigDeciaml(betsSymbolColorValue, multipliers.get(Q7GameConfig.getCardColor(symbolColor))));
            SymbolPayout symbolPayout = new SymbolPayout(symbolColor, betsSymbolColorValue, won.longValue());
            listSymbolPayout.add( symbolPayout );
            colorList.remove(symbolColor);
            totalPayout.addTotalWon(won);
            won= BigDecimal.ZERO;
        }
    }

    /**
     * Every bet symbol appears exactly once in the result; only the drawn symbol and its
     * colour (BLACK for S or C, RED for H or D, none for X) can pay.
     */
    public TotalPayout doWinCalculatiing(PlayerBets playerBets, String color, Map<Q7GameConfig.CardColor, Double> multipliers) {
        String[] symbols = { "S", "H", "C", "D", "X" , "BLACK", "RED"};
        List<String> colorList = new ArrayList<>();
        colorList.addAll(Arrays.asList(symbols));

        TotalPayout totalPayout = new TotalPayout(playerBets.calculateTotalBetCents());
        List<SymbolPayout> listSymbolPayout = new ArrayList<>();
        BigDecimal won = BigDecimal.ZERO;

        // A null color throws NullPointerException from the string switch; any other unlisted
        // value pays nothing.
        switch (color) {
            case "S":
                doWinCalculatiing(playerBets, won, multipliers, listSymbolPayout, colorList, totalPayout, "S",
                        "BLACK");
                break;

            case "H":
                doWinCalculatiing(playerBets, won, multipliers, listSymbolPayout, colorList, totalPayout, "H", "RED");
                break;

            case "C":
            doWinCalculatiing(playerBets, won, multipliers, listSymbolPayout, colorList, totalPayout, "C",
                        "BLACK");
                break;

            case "D":
                doWinCalculatiing(playerBets, won, multipliers, listSymbolPayout, colorList, totalPayout, "D", "RED");
                break;

            case "X":
                doWinCalculatiing(playerBets, won, multipliers, listSymbolPayout, colorList, totalPayout, "X", null);
                break;

            default:
                break;
        }

        // won is still zero here, so each leftover symbol, including a drawn one with no bet, is
        // listed with its stake and a payout of 0.
        for (int i = 0; i < colorList.size(); i++) {
            String cardColor = colorList.get(i);
            SymbolPayout symbolPayout = new SymbolPayout(cardColor, playerBets.getBetBySymbol(cardColor), won.longValue());
            listSymbolPayout.add(symbolPayout);    
        }

        totalPayout.setBets(listSymbolPayout);
        return totalPayout;
    }


    /**
     * The long goes through its decimal string and the double through BigDecimal.valueOf, which
     * uses Double.toString, so 1.95 stays exactly 1.95. A null multiplier throws
     * NullPointerException on unboxing.
     */
    public BigDecimal mutiplyBigDeciaml(long bet, Double multiplier) {
        return new BigDecimal(String.valueOf(bet)).multiply(BigDecimal.valueOf(multiplier));
    }
}

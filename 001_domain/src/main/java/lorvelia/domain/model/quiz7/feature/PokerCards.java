/*
 * Builds one fixed 54-card deck as a shared static list of enum constants. Callers turn an index
 * into a card name through it.
 */
package lorvelia.domain.model.quiz7.feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class PokerCards {
    public enum Spade {
        S_A,S_2,S_3,S_4,S_5,S_6,S_7,S_8,S_9,S_10,S_J,S_Q,S_K
    }
    public enum Heart {
        H_A,H_2,H_3,H_4,H_5,H_6,H_7,H_8,H_9,H_10,H_J,H_Q,H_K
    }
    public enum Club {
        C_A,C_2,C_3,C_4,C_5,C_6,C_7,C_8,C_9,C_10,C_J,C_Q,C_K
    }
    public enum Diamond {
        D_A,D_2,D_3,D_4,D_5,D_6,D_7,D_8,D_9,D_10,D_J,D_Q,D_K
    }
    public enum Joker {
        X_1,X_2
    }
    /**
     * The static block appends the other suits after the spades. Spades take indexes 0–12, hearts
     * 13–25, clubs 26–38, diamonds 39–51 and the two jokers 52–53.
     */
    private static List<Enum> pokerList = new ArrayList<>(EnumSet.allOf(Spade.class));
    static{
        List<Enum> newList = Arrays.<Enum>asList(Heart.values());
        pokerList.addAll(newList);
        newList = Arrays.<Enum>asList(Club.values());
        pokerList.addAll(newList);
        newList = Arrays.<Enum>asList(Diamond.values());
        pokerList.addAll(newList);
        newList = Arrays.<Enum>asList(Joker.values());
        pokerList.addAll(newList);
    }

    /**
     * Returns the shared list itself, so any change a caller makes to it alters the deck for every
     * other caller.
     */
    public static List<Enum> getPokerList() {
        return pokerList;
    }

    /**
     * Valid indexes are 0–53, and any other index throws IndexOutOfBoundsException. For example,
     * index 13 gives "H_A".
     */
    public static String getCardByIndex(int i) {
        return pokerList.get(i).toString() ;
    }
}

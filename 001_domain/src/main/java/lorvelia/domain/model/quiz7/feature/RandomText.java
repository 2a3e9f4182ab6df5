/*
 * Generates random strings of letters and digits with SecureRandom.
 */
package lorvelia.domain.model.quiz7.feature;

import java.security.SecureRandom;

public class RandomText {

    private SecureRandom random = new SecureRandom();

    public String randomText(int length) {
        // Fills a 62-entry table of character codes. Indexes 0–9 map to '0'–'9' (48+i), 10–35 map
        // to 'A'–'Z' (55+i, so 10 gives 65), and 36–61 map to 'a'–'z' (61+i, so 36 gives 97).
        int characters[] = new int[62];
        for (int i = 0; i < characters.length; i++) {
            if (i < 10) {
                characters[i] = 48 + i;
            } else if (i < 36) {
                characters[i] = 55 + i;
            } else {
                characters[i] = 61 + i;
            }
        }
        int picked[] = new int[length];//可以自己定义数量,生成指定位数的随机数
        for (int i = 0; i < length; i++) {
            // Each position is drawn on its own, so characters can repeat. A length of 0 returns
            // an empty string.
            picked[i] = characters[random.nextInt(62)];
        }
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < length; i++) {
            str.append((char) picked[i]);
        }
        return str.toString();
    }
}

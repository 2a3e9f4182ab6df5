package lorvelia.domain.model.quiz7.feature;

import java.security.SecureRandom;

public class RandomText {

    private SecureRandom random = new SecureRandom();

    public String randomT(int number) {
        int array[] = new int[62];
        for (int i = 0; i < array.length; i++) {
            if (i < 10) {
                array[i] = 48 + i;
            } else if (i < 36) {
                array[i] = 55 + i;
            } else {
                array[i] = 61 + i;
            }
        }
        int arryBsize = number;
        int arrayB[] = new int[arryBsize];//可以自己定义数量,生成指定位数的随机数
        for (int i = 0; i < arryBsize; i++) {
            arrayB[i] = array[random.nextInt(62)];
        }
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < arryBsize; i++) {
            str.append((char) arrayB[i]);
        }
        return str.toString();
    }
}

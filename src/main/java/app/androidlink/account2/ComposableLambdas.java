/*
 * Builds three static f1.f_2 values at class load, each wrapping a new s2.x_2 made with 9, 10 or
 * 11, the flag false and its own fixed int.
 */
package app.androidlink.account2;

import s2.x_2;

public abstract class ComposableLambdas {
    public static final f1.f_2 firstLambda;
    public static final f1.f_2 secondLambda;
    public static final f1.f_2 thirdLambda;

    static {
        x_2 firstBody = new x_2(9);
        firstLambda = new f1.f_2(firstBody, false, 304918450);
        x_2 secondBody = new x_2(10);
        secondLambda = new f1.f_2(secondBody, false, 1052753653);
        x_2 thirdBody = new x_2(11);
        thirdLambda = new f1.f_2(thirdBody, false, -395253194);
    }
}

package app.androidlink.account2;

import s2.x_2;

public abstract class ComposableLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda;

    static {
        x_2 firstBody = new x_2(9);
        firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(304918450, false, firstBody);
        x_2 secondBody = new x_2(10);
        secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1052753653, false, secondBody);
        x_2 thirdBody = new x_2(11);
        thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-395253194, false, thirdBody);
    }
}

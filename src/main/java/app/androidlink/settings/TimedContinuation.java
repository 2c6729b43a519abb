package app.androidlink.settings;

public final class TimedContinuation extends xf.c_2 {
    public MessengerDao cursor;
    public long delay;
    public Object result;
    public int label;
    public final MessengerDao repo;

    public TimedContinuation(MessengerDao messengerDao, xf.c_2 continuation) {
        super(continuation);
        this.repo = messengerDao;
    }

    @Override
    public final Object l(Object obj) {
        // Keeps the resumed value so deleteOldMessages can read it after re-entry with this
        // object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessengerDao.deleteOldMessages(this.repo, 0L, this);
    }
}

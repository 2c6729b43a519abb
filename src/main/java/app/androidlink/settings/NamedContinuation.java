package app.androidlink.settings;

public final class NamedContinuation extends xf.c_2 {
    public MessengerDao cursor;
    public String key;
    public Object result;
    public int label;
    public final MessengerDao repo;

    public NamedContinuation(MessengerDao messengerDao, xf.c_2 continuation) {
        super(continuation);
        this.repo = messengerDao;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Sets label's sign bit before calling removeConversation again with this same object.
        this.label |= Integer.MIN_VALUE;
        return MessengerDao.removeConversation(this.repo, null, this);
    }
}

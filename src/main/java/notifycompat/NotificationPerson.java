package notifycompat;

import androidx.core.app.Person;

/** A person a notification is about: androidx.core's Person, given to the platform builder. */
public final class NotificationPerson {
    public final Person person;

    public NotificationPerson(Person person) {
        this.person = person;
    }

    public android.app.Person toPlatformPerson() {
        return person.toAndroidPerson();
    }
}

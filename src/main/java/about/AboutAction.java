/*
 * Enumerates four about-screen actions: show log, website, licences and email.
 */
package about;

public enum AboutAction {
    ShowLog,
    Website,
    Licences,
    Email
}

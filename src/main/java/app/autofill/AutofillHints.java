/*
 * Runs a fixed series of b_2.a lookups on autofill hint names once, when the class initializes,
 * and exposes a singleton plus the result for "password".
 */
package app.autofill;

import ud.b_2;

public final class AutofillHints {
    public static final AutofillHints INSTANCE = new AutofillHints();
    public static final AudioRouteKind password;

    static {
        // only the password hint is kept; the other lookups run for their side effects
        b_2.a("username");
        // password is the only field assigned from these lookups, and its declared type is
        // AudioRouteKind.
        password = b_2.a("password");
        b_2.a("emailAddress");
        b_2.a("newUsername");
        b_2.a("newPassword");
        b_2.a("postalAddress");
        b_2.a("postalCode");
        b_2.a("creditCardNumber");
        b_2.a("creditCardSecurityCode");
        b_2.a("creditCardExpirationDate");
        b_2.a("creditCardExpirationMonth");
        b_2.a("creditCardExpirationYear");
        b_2.a("creditCardExpirationDay");
        b_2.a("addressCountry");
        b_2.a("addressRegion");
        b_2.a("addressLocality");
        b_2.a("streetAddress");
        b_2.a("extendedAddress");
        b_2.a("extendedPostalCode");
        b_2.a("personName");
        b_2.a("personGivenName");
        b_2.a("personFamilyName");
        b_2.a("personMiddleName");
        b_2.a("personMiddleInitial");
        b_2.a("personNamePrefix");
        b_2.a("personNameSuffix");
        b_2.a("phoneNumber");
        b_2.a("phoneNumberDevice");
        b_2.a("phoneCountryCode");
        b_2.a("phoneNational");
        b_2.a("gender");
        b_2.a("birthDateFull");
        b_2.a("birthDateDay");
        b_2.a("birthDateMonth");
        b_2.a("birthDateYear");
        // smsOTPCode is the last lookup. Any hint added here also runs at class load and adds to
        // its cost.
        b_2.a("smsOTPCode");
    }
}

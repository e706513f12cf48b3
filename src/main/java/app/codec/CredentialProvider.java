/*
 * Supplies a SessionToken through its single method.
 */
package app.codec;

public interface CredentialProvider {
    SessionToken getSessionToken();
}

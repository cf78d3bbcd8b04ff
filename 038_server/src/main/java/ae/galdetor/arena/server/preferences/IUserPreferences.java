/*
 * Contract for creating and deleting a user's preferences by id; both may throw any exception.
 */
package ae.galdetor.arena.server.preferences;

public interface IUserPreferences {
    void createUserPreferences(Long userId) throws Exception;
    void deleteUserPreferences(Long userId) throws Exception;
}

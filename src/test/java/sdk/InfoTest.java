/*
 * Checks PJApi.getInfo through a CallbackListener that stores whatever it hears in a one-element
 * array: a Bundle on success or a PJError on failure. It also checks that PJError.checkForError
 * turns a body that is not JSON into a Base carrying an error code, instead of throwing.
 */
package sdk;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.model.base.Base;

import java.util.concurrent.Callable;

import org.junit.Test;

import stubs.host.GameStart;

public class InfoTest extends GameTestCase {

    /**
     * A one-slot array lets the anonymous listener store a result that the test method reads
     * later.
     */
    private final Object[] heard = new Object[1];
    private final CallbackListener listener = new CallbackListener() {
        @Override
        public void onInfoSuccess(Bundle mBundle) {
            heard[0] = mBundle;
        }

        @Override
        public void onInfoError(PJError mError) {
            heard[0] = mError;
        }
    };

    @Test
    public void getInfoAnswersTheAccountOnceLoggedIn() throws Exception {
        PJApi.newInstance().getInfo(listener);
        // Before any login the error must already be there, since it is read right after the call
        // without waiting.
        assertEquals(256, ((PJError) heard[0]).getMErrorCode());
        // Cleared so that the wait below sees only the answer to the second call.
        heard[0] = null;
        login("player2", "secret22");

        PJApi.newInstance().getInfo(listener);

        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard[0] != null;
            }
        });
        Bundle info = (Bundle) heard[0];
        // Keys are the full com.solnevio.sdk.* names as spelled in the SDK, and the token must
        // equal the one the server issued to player2.
        assertEquals("10002", info.getString("com.solnevio.sdk.UID"));
        assertEquals("小红", info.getString("com.solnevio.sdk.niceName"));
        assertEquals("player2@example.com", info.getString("com.solnevio.sdk.email"));
        assertEquals(server.tokenOf("player2"), info.getString("com.solnevio.sdk.TOKEN"));
    }

    @Test
    public void aBodyThatIsNotJsonIsAnErrorNotACrash() {
        Base base = PJError.checkForError("<html>502</html>", listener);
        // The HTML body cannot parse as JSON, so the result carries code 515 instead of an
        // exception escaping.
        assertEquals("515", base.getCode());
    }
}

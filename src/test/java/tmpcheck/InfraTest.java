package tmpcheck;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfraTest {
    @Test
    public void resources() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        assertEquals("文都考研", a.getString(com.cyrevo.kaoyan.R.string.app_name));
        a.setContentView(com.cyrevo.kaoyan.R.layout.activity_splash);
        assertEquals(0x7f0901ef, com.cyrevo.kaoyan.R.id.et_code);
    }
}

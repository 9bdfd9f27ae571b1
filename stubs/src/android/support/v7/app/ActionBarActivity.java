// Stand-in for appcompat-v7's ActionBarActivity (removed in 28.0.0): the old screens extend it.
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}

// Stand-in for androidx.appcompat's AppCompatActivity: a plain Activity, since the real one comes
// only as an AAR with 22 more AARs.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity()

package c7

typealias g_2 = com.google.android.gms.tasks.OnSuccessListener<Any?>

typealias h_2 = com.google.android.gms.tasks.OnTokenCanceledListener

typealias k_2 = com.google.android.gms.tasks.TaskCompletionSource<Any?>

package r

typealias v_2 = androidx.appcompat.widget.AppCompatEditText

// Stands in for the dialog controller an androidx.appcompat.widget.j_2 holds in its field c; TaggedHolder calls none of its members.
package dialog;

public class DialogController {
}

package args;

/** The dependencies AppComponent gives the state screen (payment2.StateHolder). */
public final class ArgumentBundle {
}

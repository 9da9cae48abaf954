/*
 * Holds seven lookup tables that turn an ELoginType into a small case number by its ordinal, which
 * is how a Java switch over an enum is dispatched. Each array has one slot per constant, so any
 * constant is a valid index. Constants not set below read 0, the value that matches no case.
 */
package app.auth.account;

import com.dorrolia.loginaboard.api.ELoginType;

public final class LoginTypeSwitchMap {
    public static final int[] $SwitchMap$com$dorrolia$loginaboard$api$ELoginType = new int[ELoginType.values().length];
    public static final int[] $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$;
    public static final int[] $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$;
    public static final int[] $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$;
    public static final int[] $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$;
    public static final int[] $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$;
    public static final int[] $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$$;

    static {
        ELoginType google = ELoginType.GOOGLE;
        // In the first table GOOGLE is case 1 and FACEBOOK is case 2.
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType[google.ordinal()] = 1;
        ELoginType facebook = ELoginType.FACEBOOK;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType[facebook.ordinal()] = 2;
        // Each remaining table swaps that order, with FACEBOOK as case 1 and GOOGLE as case 2. For
        // example, FACEBOOK.ordinal() reads 2 in the first table but 1 here. Each array is
        // allocated before it is filled, because the writes below index into it.
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$ = new int[ELoginType.values().length];
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$[facebook.ordinal()] = 1;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$[google.ordinal()] = 2;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$ = new int[ELoginType.values().length];
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$[facebook.ordinal()] = 1;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$[google.ordinal()] = 2;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$ = new int[ELoginType.values().length];
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$[facebook.ordinal()] = 1;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$[google.ordinal()] = 2;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$ = new int[ELoginType.values().length];
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$[facebook.ordinal()] = 1;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$[google.ordinal()] = 2;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$ = new int[ELoginType.values().length];
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$[facebook.ordinal()] = 1;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$[google.ordinal()] = 2;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$$ = new int[ELoginType.values().length];
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$$[facebook.ordinal()] = 1;
        $SwitchMap$com$dorrolia$loginaboard$api$ELoginType$$$$$$[google.ordinal()] = 2;
    }
}

package app.elbenix;

import java.math.BigDecimal;

/**
 * The install waits for the user to confirm downloading sizeMBs over a cellular connection.
 */
public final class OverCellularConfirmation implements InstallOutcome {
    public final BigDecimal sizeMBs;

    public OverCellularConfirmation(BigDecimal sizeMBs) {
        this.sizeMBs = sizeMBs;
    }
}

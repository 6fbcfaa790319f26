// Stand-in for Palladium's Easing: easing curves mapping a progress 0..1 to an eased fraction.
package net.threetag.palladium.util;

public enum Easing {

    LINEAR {
        @Override
        protected float curve(float t) {
            return t;
        }
    },
    INSINE {
        @Override
        protected float curve(float t) {
            return 1F - (float) Math.cos(t * Math.PI / 2D);
        }
    },
    OUTSINE {
        @Override
        protected float curve(float t) {
            return (float) Math.sin(t * Math.PI / 2D);
        }
    },
    INOUTSINE {
        @Override
        protected float curve(float t) {
            return (float) (-(Math.cos(Math.PI * t) - 1D) / 2D);
        }
    },
    INQUAD {
        @Override
        protected float curve(float t) {
            return t * t;
        }
    },
    OUTQUAD {
        @Override
        protected float curve(float t) {
            return 1F - (1F - t) * (1F - t);
        }
    },
    INOUTQUAD {
        @Override
        protected float curve(float t) {
            return t < 0.5F ? 2F * t * t : 1F - (float) Math.pow(-2F * t + 2F, 2) / 2F;
        }
    },
    INCUBIC {
        @Override
        protected float curve(float t) {
            return t * t * t;
        }
    },
    OUTCUBIC {
        @Override
        protected float curve(float t) {
            return 1F - (float) Math.pow(1F - t, 3);
        }
    },
    INOUTCUBIC {
        @Override
        protected float curve(float t) {
            return t < 0.5F ? 4F * t * t * t : 1F - (float) Math.pow(-2F * t + 2F, 3) / 2F;
        }
    },
    INEXPO {
        @Override
        protected float curve(float t) {
            return t == 0F ? 0F : (float) Math.pow(2, 10F * t - 10F);
        }
    },
    OUTEXPO {
        @Override
        protected float curve(float t) {
            return t == 1F ? 1F : 1F - (float) Math.pow(2, -10F * t);
        }
    },
    INOUTEXPO {
        @Override
        protected float curve(float t) {
            if (t == 0F || t == 1F) {
                return t;
            }
            return t < 0.5F
                    ? (float) Math.pow(2, 20F * t - 10F) / 2F
                    : (2F - (float) Math.pow(2, -20F * t + 10F)) / 2F;
        }
    },
    INBACK {
        @Override
        protected float curve(float t) {
            return C3 * t * t * t - C1 * t * t;
        }
    },
    OUTBACK {
        @Override
        protected float curve(float t) {
            float u = t - 1F;
            return 1F + C3 * u * u * u + C1 * u * u;
        }
    },
    INOUTBACK {
        @Override
        protected float curve(float t) {
            return t < 0.5F
                    ? ((float) Math.pow(2F * t, 2) * ((C2 + 1F) * 2F * t - C2)) / 2F
                    : ((float) Math.pow(2F * t - 2F, 2) * ((C2 + 1F) * (t * 2F - 2F) + C2) + 2F) / 2F;
        }
    };

    private static final float C1 = 1.70158F;
    private static final float C2 = C1 * 1.525F;
    private static final float C3 = C1 + 1F;

    /** The eased value for a progress, which is first clamped to 0..1; every curve gives 0 at 0 and 1 at 1. */
    public float apply(float t) {
        if (!(t > 0F)) {
            return 0F;
        }
        if (t >= 1F) {
            return 1F;
        }
        return curve(t);
    }

    protected abstract float curve(float t);
}

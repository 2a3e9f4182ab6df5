/*
 * Plain holder pairing a provider string with a feature type, filled either through its setters or
 * through the nested fluent Builder.
 */
package lorvelia.domain.dto;

public class ProviderDto {
    private String provider;
    private String featureType;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public static class Builder {
        private String provider;
        private String featureType;

        public Builder withProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder withFeatureType(String featureType) {
            this.featureType = featureType;
            return this;
        }

        /**
         * Creates a fresh ProviderDto on each call and copies both builder fields into it, so one
         * builder can produce several equal instances, and any field never set on the builder
         * stays null.
         */
        public ProviderDto build() {
            ProviderDto provider = new ProviderDto();
            provider.setProvider(this.provider);
            provider.setFeatureType(featureType);
            return provider;
        }
    }
}
